// Stand-in for the zallazo OnlySDK host (the channel aggregator that loads the YPUser plug-in and runs
// ODManager): just the members the plug-in calls. Its result callbacks record what the plug-in reports.
package com.zallazo.sdk;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnlySDK {
    /** Every result the plug-in reported, in order: "init <code> <msg>", "login <code> <data>", "logout". */
    public static final List<String> RESULTS = new CopyOnWriteArrayList<>();

    private static OnlySDK instance;

    /** Set by the host once the channel plug-in finished its init. */
    public boolean channelInit;
    /** The key the host signs statistics with (EncryptUtils.genSign). */
    public String appKey = "test_only_app_key";

    private Activity context;
    private int subChannel;

    public static synchronized OnlySDK getInstance() {
        if (instance == null) {
            instance = new OnlySDK();
        }
        return instance;
    }

    /** The host starts with the game's activity and the sub-channel it was packed for. */
    public void init(Activity activity, int subChannel) {
        this.context = activity;
        this.subChannel = subChannel;
    }

    public Activity getContext() {
        return context;
    }

    public int getSubChannel() {
        return subChannel;
    }

    public void onInitResult(int code, String msg) {
        RESULTS.add("init " + code + " " + msg);
    }

    /** code 1 with the user's data, else 0 with what ended the login. */
    public void onLoginResult(int code, String data) {
        RESULTS.add("login " + code + " " + data);
    }

    public void onLogout() {
        RESULTS.add("logout");
    }
}
