/*
 * Builds tab-separated event lines for "start" and "alive" records. The fields come from the tags,
 * device identifiers, and app and SDK versions, and alive records also carry the current uid and
 * role.
 */
package com.milero.sdk.bean;

import android.app.Activity;
import android.content.Context;

import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.util.DeviceUtil;
import com.milero.sdk.util.Utils;

public class LogRequestInfo {

    static final String ACTION_START = "start";
    static final String ACTION_ALIVE = "alive";

    // Tab-separated start event record
    public static String buildRequestInfo(Context context) {

        // Seventeen fields joined by sixteen tabs, with no trailing tab. Spaces in the model
        // become '-', so that field has no blanks. context must be an Activity, because it is cast
        // for the IMEI lookup.
        String event = ACTION_START + "\t"
                + Utils.getTag1(context) + "\t"
                + Utils.getTag2(context) + "\t"
                + Utils.getTag3(context) + "\t"
                + Utils.getTag4(context) + "\t"
                + DeviceUtil.getUniqueID(context) + "\t"
                + "Android" + "\t"
                + DeviceUtil.getSystemVersion() + "\t"
                + DeviceUtil.getSystemModel().replace(" ", "-") + "\t"
                + DeviceUtil.getPackageName(context) + "\t"
                + DeviceUtil.getVersionCode(context) + "\t"
                + DeviceUtil.getVersionName(context) + "\t"
                + YPSdk.get().getAppInfo().getSdkVersion() + "\t"
                + DeviceUtil.getImei(context, (Activity) context) + "\t"
                + DeviceUtil.getDeviceId(context)+ "\t"
                + DeviceUtil.getSimSerialNumber(context) + "\t"
                + Utils.isFirstStart();

        return event;
    }

    // Tab-separated alive event record; role fields are appended only when role info is set
    public static String buildAliveRequestInfo(Context context) {
        // Every field, the last one included, is followed by a tab, so the line always ends with a
        // tab. It has seven fields without role info and eleven with it.
        StringBuilder sb = new StringBuilder();
        sb.append(ACTION_ALIVE).append("\t");
        sb.append(Utils.getTag1(context)).append("\t");
        sb.append(Utils.getTag2(context)).append("\t");
        sb.append(Utils.getTag3(context)).append("\t");
        sb.append(Utils.getTag4(context)).append("\t");
        sb.append(DeviceUtil.getUniqueID(context)).append("\t");
        sb.append(AccountManager.get().getUid()).append("\t");

        // Skipped when YPSdk has no mRoleInfo, so readers must accept both record lengths.
        if (null != YPSdk.get().mRoleInfo) {
            sb.append(YPSdk.get().mRoleInfo.getServerId()).append("\t");
            sb.append(YPSdk.get().mRoleInfo.getRoleId()).append("\t");
            sb.append(YPSdk.get().mRoleInfo.getRoleName()).append("\t");
            sb.append(YPSdk.get().mRoleInfo.getRoleLevel()).append("\t");
        }

        return sb.toString();
    }


}
