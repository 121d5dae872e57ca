package com.zallazo.sdk;

import android.app.Activity;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.BuildConfig;
import com.milero.sdk.bean.AppInfo;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.YPSdk;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.telvonix.sdk.TPFSdk;
import com.zallazo.sdk.analytics.ODManager;

/**
 * Joins the OnlySDK user plug-in YPUser to the YP SDK: init with the host's activity, login, logout and
 * role info; the YP results go back to the host.
 */
public class YPSDK {
    /**
     * This instance also owns the listener below, so every YP callback goes to this one object.
     */
    private static YPSDK instance;

    /**
     * Synchronized so that two first calls racing on different threads cannot create two
     * instances.
     */
    public static synchronized YPSDK getInstance() {
        if (instance == null) {
            instance = new YPSDK();
        }
        return instance;
    }

    private final YPSdkListener listener = new YPSdkListener() {
        @Override
        public void onInit(YPCode code) {
            if (code == YPCode.CODE_SUCCESS) {
                // The channel is ready: the host reports init once the device is registered too.
                OnlySDK.getInstance().channelInit = true;
                ODManager.getInstance().checkInit();
            } else {
                // A failed init reports 0 with the code in the message, e.g. "YP init CODE_FAIL".
                // Nothing here retries it.
                OnlySDK.getInstance().onInitResult(0, "YP init " + code);
            }
        }

        @Override
        public void onLogin(YPCode code, UserInfo info) {
            // Any non-success code, cancel included, reports 0 with the enum name. The early
            // return matters because on cancel info arrives null.
            if (code != YPCode.CODE_SUCCESS) {
                OnlySDK.getInstance().onLoginResult(0, code.name());
                return;
            }
            // On success the host gets a JSON string with the keys userId, userName and sessionId.
            JSONObject data = new JSONObject();
            data.put("userId", info.getUser_id());
            data.put("userName", info.getUser_name());
            data.put("sessionId", info.getSession_id());
            OnlySDK.getInstance().onLoginResult(1, data.toJSONString());
        }

        @Override
        public void onLogout(YPCode code) {
            // The code is ignored, so the host hears of a logout whatever YP reports.
            OnlySDK.getInstance().onLogout();
        }

        @Override
        public void onPay(YPCode code, String info) {
        }

        @Override
        public void onCheckPay(YPCode code, String info) {
        }

        @Override
        public void onCreateOrder(YPCode code, String info) {
        }

        @Override
        public void onQuit(YPCode code, String info) {
        }
    };

    /** Starts the YP SDK on the host's activity with the app's YP id and key. */
    public void init() {
        // The host's activity must already be set; a null one throws on the next line.
        Activity activity = OnlySDK.getInstance().getContext();
        TPFSdk tpf = TPFSdk.getInstance();
        // Orientation is read once, at init time. A later rotation does not reach YP.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        YPSdk.get().init(activity, new AppInfo(tpf.getTpfSdkConfigParam("yp_app_id"),
                tpf.getTpfSdkConfigParam("yp_app_key"), landscape, "1", "", BuildConfig.VERSION_NAME), listener);
    }

    public void login() {
        YPSdk.get().login();
    }

    public void logout() {
        YPSdk.get().logout();
    }

    /** The role the YP heartbeat reports. */
    public void submit(UserExtraData data) {
        // data must be non-null. Its fields pass through as the getters return them, without
        // conversion.
        YPSdk.get().setRoleInfo(new YPSdk.RoleInfo(data.getServerID(), data.getRoleID(), data.getRoleName(),
                data.getRoleLevel()));
    }
}
