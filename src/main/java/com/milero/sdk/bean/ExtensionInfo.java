/*
 * Client device and version record whose values come from setters or from setExtensionInfos.
 * toJsonObject exports it by reflecting over the declared fields and writing each value under its
 * own field name. Null or empty values are written as "UNKNOW".
 */
package com.milero.sdk.bean;

import android.app.Activity;
import android.content.Context;

import com.milero.sdk.util.DeviceUtil;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：SDK客户端用户信息
 */
public class ExtensionInfo{
    /**
     * Field names double as JSON keys in toJsonObject, so renaming a field renames its key.
     */
    String version_sdk;
    String version_channel;
    String mac;
    String version_app;
    String version_pack;
    String os_version;
    String device_idfa;
    String device_imei;
    String equipmentModel;
    String os_name;
    String device_id;
    String device_code;

    public String getDevice_code() {
        return device_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_idfa() {
        return device_idfa;
    }

    public String getDevice_imei() {
        return device_imei;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public String getMac() {
        return mac;
    }

    public String getOs_name() {
        return os_name;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getVersion_app() {
        return version_app;
    }

    public String getVersion_channel() {
        return version_channel;
    }

    public String getVersion_pack() {
        return version_pack;
    }

    public String getVersion_sdk() {
        return version_sdk;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_idfa(String device_idfa) {
        this.device_idfa = device_idfa;
    }

    public void setDevice_imei(String device_imei) {
        this.device_imei = device_imei;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }
    /**
     * context must be an Activity, because it is cast for the IMEI lookup. Only mac, device_idfa,
     * device_imei, device_id and equipmentModel are set here. device_idfa is set to "", so it
     * later exports as "UNKNOW".
     */
    public void setExtensionInfos(Context context){
        mac = DeviceUtil.getMacAddress(context);
        device_idfa = "";
        device_imei = DeviceUtil.getImei(context, (Activity) context);
        device_id = DeviceUtil.getUniqueID(context);
        //手机型号需要拼接 品牌名称 + ":" + 具体型号
        equipmentModel = DeviceUtil.getDeviceName() + ":" + DeviceUtil.getSystemModel();
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public void setVersion_channel(String version_channel) {
        this.version_channel = version_channel;
    }

    public void setVersion_pack(String version_pack) {
        this.version_pack = version_pack;
    }

    public void setVersion_sdk(String version_sdk) {
        this.version_sdk = version_sdk;
    }
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        // getDeclaredFields returns only this class's own fields, not inherited ones, and
        // setAccessible allows the package-private fields to be read.
        for (Field field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            String fieldName = field.getName();
            if (fieldName.contains("change") || fieldName.contains("serialVersionUID")) {
                continue;
            }
            // A failure on one field is printed and the loop moves on, so that key is left out of
            // the JSON.
            try {
                // A field holding "" or null becomes "UNKNOW". For example, after
                // setExtensionInfos the JSON has "device_idfa":"UNKNOW".
                object.put(fieldName, !"".equals(field.get(this)) && field.get(this) != null ? field.get(this) : "UNKNOW");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (JSONException e){
                e.printStackTrace();
            }
        }
        return object;
    }

}
