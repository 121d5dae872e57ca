/*
 * Relays SDK result callbacks to a Unity game as JSON strings. Each result override follows the
 * same steps: it swaps a null info object for an empty one, runs the superclass handler, may add
 * keys such as Extra or CommonEventKey, and then passes the info to onGameCallback with a method
 * name from UnityCallbackName. onGameCallback fills ErrorMsg and ErrorCode only when they are
 * absent and serialises the info. It passes the string to mListener if one is set, and also calls
 * UnitySendMessage on the fixed game object unless androidCallback is true. onPluginNotify and
 * onGameResult bypass onGameCallback and send their raw string instead.
 */
package com.telvonix.sdk.unity;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultSdkListener;
import com.telvonix.sdk.util.TPFLog;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class TPFUnitySdkListener extends TPFDefaultSdkListener {

    private static final String TAG = TPFUnitySdkListener.class.getSimpleName();

    /**
     * When true, results built by onGameCallback reach the game only through mListener.
     * onPluginNotify and onGameResult ignore this flag.
     */
    private boolean androidCallback;

    /**
     * Optional receiver for callbacks. When null, onGameCallback skips it, and results reach the
     * game only by UnitySendMessage, provided androidCallback is false.
     */
    private ITPFListener mListener;


    /**
     * Stores the receiver and reads the flag through TPFSdk.getInstance().getTpfConfig(), so the
     * SDK config object must be available when this runs.
     */
    void setListener(ITPFListener listener) {
        mListener = listener;
        // The flag is read only here. Until setListener runs, androidCallback stays false, so
        // callbacks go through UnitySendMessage.
        androidCallback = TPFSdk.getInstance().getTpfConfig().getBoolean("tpf_android_callback");
    }

    @Override
    public void onVerifyCodeResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        // A null info is replaced so that the superclass and onGameCallback always get an object
        // to write keys into. Most result overrides below repeat this guard.
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }
        // The superclass runs first and gets the same object, so anything it adds to the info ends
        // up in the JSON sent to the game.
        super.onVerifyCodeResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_VERIFY_CODE);
    }

    @Override
    public void onRegisterResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }
        super.onRegisterResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_REGISTER);
    }

    @Override
    public void onRegisterResultEx(int resultCode, String msg, TPFSdkInfo data, JSONObject extra) {
        if (data == null) {
            data = new TPFSdkInfo();
        }

        super.onRegisterResultEx(resultCode, msg,data,extra);
        // Extra is added after the superclass call, so the superclass sees the info without it.
        if (extra != null) {
            data.put("Extra",extra);
        }

        // Plain and Ex registration results share the CALLBACK_REGISTER name, so in the payload
        // only the Extra key tells them apart.
        onGameCallback(data,resultCode,msg, UnityCallbackName.CALLBACK_REGISTER);
    }

    @Override
    public void onBindAccountResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onBindAccountResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_BIND_ACCOUNT);
    }

    @Override
    public void onPwdChangeResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onPwdChangeResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_PWD);
    }

    @Override
    public void onRealNameVerify(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onRealNameVerify(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_REAL_NAME);
    }

    @Override
    public void onRealNameVerifyEx(int resultCode, String msg, TPFSdkInfo tpfSdkInfo, JSONObject extra) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }
        super.onRealNameVerifyEx(resultCode, msg,tpfSdkInfo,extra);
        if (extra != null) {
            tpfSdkInfo.put("Extra",extra);
        }

        // Uses the same callback name as onRealNameVerify; the Extra key is the only difference in
        // the payload.
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_REAL_NAME);
    }


    @Override
    public void onAdResult(int errorCode, String errorMsg, TPFSdkInfo tpfSdkInfo, JSONObject extra) {

        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onAdResult(errorCode, errorMsg, tpfSdkInfo,extra);
        tpfSdkInfo.put("Extra",extra);

        // errorCode and errorMsg become ErrorCode and ErrorMsg in onGameCallback, in the same way
        // resultCode and msg do elsewhere.
        onGameCallback(tpfSdkInfo,errorCode,errorMsg, UnityCallbackName.CALLBACK_AD);
    }

    @Override
    public void onLoginResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {

        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }
        super.onLoginResult(resultCode,msg,tpfSdkInfo);

        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_LOGIN);
    }

    @Override
    public void onLogoutResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onLogoutResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_LOGOUT);
    }

    @Override
    public void onPayResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onPayResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_PAY);
    }

    @Override
    public void onExitResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onExitResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_EXIT);
    }

    @Override
    public void onShareResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onShareResult(resultCode,msg,tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_SHARE);
    }

    @Override
    public void onCommonResult(int resultCode, String msg, String eventKey, TPFSdkInfo tpfSdkInfo) {

        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onCommonResult(resultCode, msg, eventKey, tpfSdkInfo);

        // CommonEventKey is added after the superclass call. All common events share
        // CALLBACK_COMMON, so the game distinguishes them by this key.
        tpfSdkInfo.put("CommonEventKey",eventKey);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_COMMON);

    }

    @Override
    public void onCommonResultEx(int resultCode, String msg, String eventKey, JSONObject data) {

        // Here the payload is a JSONObject rather than a TPFSdkInfo, so the null guard creates an
        // empty JSONObject, which is wrapped below.
        if (data == null) {
            data = new JSONObject();
        }
        super.onCommonResultEx(resultCode,msg,eventKey,data);

        // Wrapping gives onGameCallback the TPFSdkInfo it needs. The result reaches Unity under
        // the same CALLBACK_COMMON name as onCommonResult.
        TPFSdkInfo info = new TPFSdkInfo(data);
        info.put("CommonEventKey",eventKey);
        onGameCallback(info,resultCode,msg, UnityCallbackName.CALLBACK_COMMON);
    }


    @Override
    public void onDownloadResult(int resultCode, TPFSdkInfo tpfSdkInfo) {

        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onDownloadResult(resultCode, tpfSdkInfo);
        // Download and permission results have no message argument, so ErrorMsg defaults to the
        // literal "success" whatever resultCode is.
        onGameCallback(tpfSdkInfo,resultCode,"success", UnityCallbackName.CALLBACK_ON_DOWNLOAD_RESULT);
    }

    @Override
    public void onDownloadProgress(TPFSdkInfo tpfSdkInfo) {
        super.onDownloadProgress(tpfSdkInfo);
        // Progress updates carry no code of their own, so ErrorCode defaults to "0" unless the
        // info already has one.
        onGameCallback(tpfSdkInfo,0,"success", UnityCallbackName.CALLBACK_ON_DOWNLOAD_PROGRESS);
    }

    @Override
    public void onDownloadProgressEx(TPFSdkInfo tpfSdkInfo) {
        super.onDownloadProgressEx(tpfSdkInfo);
        // Differs from onDownloadProgress only in the callback name used.
        onGameCallback(tpfSdkInfo,0,"success", UnityCallbackName.CALLBACK_ON_DOWNLOAD_PROGRESS_EX);
    }

    @Override
    public void onDownloadResultEx(int resultCode, TPFSdkInfo tpfSdkInfo) {

        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onDownloadResultEx(resultCode, tpfSdkInfo);

        onGameCallback(tpfSdkInfo,resultCode,"success", UnityCallbackName.CALLBACK_ON_DOWNLOAD_RESULT_EX);
    }

    @Override
    public void onPermissionsResult(int resultCode, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onPermissionsResult(resultCode, tpfSdkInfo);

        onGameCallback(tpfSdkInfo,resultCode,"success", UnityCallbackName.CALLBACK_ON_PERMISSIONS_RESULT);
    }

    @Override
    public void onScanQRCodeResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onScanQRCodeResult(resultCode,msg,tpfSdkInfo);
        // The scanned text is copied from msg only when the info lacks qrCodeContent. ErrorMsg is
        // then set to "success" rather than msg, so the game reads the content from qrCodeContent.
        if (!tpfSdkInfo.contains("qrCodeContent")) {
            tpfSdkInfo.put("qrCodeContent", msg);
        }

        onGameCallback(tpfSdkInfo,resultCode,"success", UnityCallbackName.CALLBACK_ON_SCAN_QR_CODE_RESULT);
    }

    @Override
    public void onInternalCallback(String token, String msg) {
        super.onInternalCallback(token,msg);
        // No info is passed in, so a fresh one carries the token under TPFInternalCallbackToken
        // and the message under Extra. onGameCallback then adds ErrorCode "0" and ErrorMsg
        // "success".
        TPFSdkInfo tpfSdkInfo = new TPFSdkInfo();
        tpfSdkInfo.put("TPFInternalCallbackToken",token);
        tpfSdkInfo.put("Extra", msg == null ? "" : msg);
        onGameCallback(tpfSdkInfo,0,"success", UnityCallbackName.INTERNAL_COMMON_CALLBACK);
    }

    @Override
    public void onPluginNotify(String data) {
        // Plugin notifications send the raw string rather than TPFSdkInfo JSON. They go to
        // UnitySendMessage even when androidCallback is true, so with a listener set they reach
        // both paths.
        if (mListener != null) {
            mListener.sendCallback(UnityCallbackName.CALLBACK_PLUGIN_NOTIFICATION,data);
        }
        UnityPlayer.UnitySendMessage(UnityCallbackName.GAME_OBJECT, UnityCallbackName.CALLBACK_PLUGIN_NOTIFICATION,data);
    }

    @Override
    public void onQueryPhoneResult(int result, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onQueryPhoneResult(result,msg, tpfSdkInfo);
        onGameCallback(tpfSdkInfo,result,msg, UnityCallbackName.CALLBACK_QUERY_PHONE);
    }

    @Override
    public void onVerifyCodeCheckResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onVerifyCodeCheckResult(resultCode,msg, tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_VERIFY_CODE_CHECK);
    }

    @Override
    public void onBindPhoneResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onBindPhoneResult(resultCode,msg, tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_BIND_PHONE);
    }

    @Override
    public void onGiftCodeResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {

        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }
        super.onGiftCodeResult(resultCode,msg, tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_GIFT_CODE);
    }

    @Override
    public void onUserProtoColResult(int resultCode, String msg, TPFSdkInfo tpfSdkInfo) {
        if (tpfSdkInfo == null) {
            tpfSdkInfo = new TPFSdkInfo();
        }

        super.onUserProtoColResult(resultCode,msg, tpfSdkInfo);
        onGameCallback(tpfSdkInfo,resultCode,msg, UnityCallbackName.CALLBACK_USER_PROTOCOL);
    }


    @Override
    public void onGameResult(String message) {
        super.onGameResult(message);

        // Game results go only to UnitySendMessage; mListener and androidCallback are not
        // consulted.
        UnityPlayer.UnitySendMessage(UnityCallbackName.GAME_OBJECT, UnityCallbackName.CALLBACK_GAME_RESULT,message);
    }

    /**
     * Shared exit for the result overrides. For example, onPayResult(0, "ok", info without error
     * keys) produces JSON with ErrorMsg "ok" and ErrorCode "0". It is sent to mListener as
     * OnPayResult and, if androidCallback is false, to the OnPayResult method of the
     * TpfSdk_callback object.
     */
    private void onGameCallback(TPFSdkInfo tpfSdkInfo, int resultCode, String msg, String callbackName) {

        /**
         * 在UnitySdk来统一添加ErrorCode和ErrorMsg
         */
        if (!tpfSdkInfo.contains("ErrorMsg")) {
            tpfSdkInfo.put("ErrorMsg",msg);
        }


        // Keys already present are kept, so a value set earlier by the superclass wins. The int is
        // stored as a string, so -1 becomes "-1".
        if (!tpfSdkInfo.contains("ErrorCode")) {
            tpfSdkInfo.put("ErrorCode",String.valueOf(resultCode));
        }

        // Serialised once and reused for both delivery paths.
        String data = tpfSdkInfo.toString();
        TPFLog.d(TAG,"sendCallback name:" + data);

        if (mListener != null) {
            mListener.sendCallback(callbackName,data);
        }

        // If androidCallback is true and mListener is null, this result is not delivered at all.
        if (!androidCallback) {
            UnityPlayer.UnitySendMessage(UnityCallbackName.GAME_OBJECT, callbackName,data);
        }
    }
}
