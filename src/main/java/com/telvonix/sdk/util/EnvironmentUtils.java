/*
 * initEnvironmentConfig copies the chosen environment's hosts into TPFUrl's static fields, and
 * switchEnv stores a new name and reapplies it at once. TPFSdk's config must already be loaded
 * before the first call. An unknown name logs an error and leaves TPFUrl's earlier values as they
 * were.
 */
package com.telvonix.sdk.util;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFUrl;

import org.json.JSONObject;

/**
 * Server environment selection. tpf_sdk.config's "tpf_env" maps each environment name to its
 * hosts; the chosen name is kept in SPUtils (default "release") and copied into TPFUrl.
 */
public class EnvironmentUtils {

    private static final String KEY_ENV_NAME = "tpf_env_name";

    public static void initEnvironmentConfig() {
        JSONObject envs = TPFSdk.getInstance().getTpfConfig().getJson("tpf_env");
        JSONObject env = envs == null ? null : envs.optJSONObject(getEnvConfig());
        if (env == null) {
            TPFLog.e("EnvironmentUtils", "no tpf_env entry for " + getEnvConfig());
            return;
        }
        // optString gives "" for a missing key, so a missing host yields an empty base URL rather
        // than null.
        TPFUrl.Host.TPF_LOGIN = env.optString("tpf_login_host");
        TPFUrl.Host.TPF_LOGIN_AUTH = env.optString("tpf_login_auth_host");
        TPFUrl.Host.TPF_PAY = env.optString("tpf_pay_host");
        String eventHost = env.optString("tpf_event_host");
        // Example: an event host H gives H/report and H/batch_report; with no event host both
        // become the bare paths /report and /batch_report.
        TPFUrl.DATA_REPORT = eventHost + "/report";
        TPFUrl.DATA_BATCH_REPORT = eventHost + "/batch_report";
    }

    public static void switchEnv(String env) {
        // Saved first so that getEnvConfig(), called inside initEnvironmentConfig, reads the new
        // name.
        SPUtils.getInstance().put(KEY_ENV_NAME, env);
        initEnvironmentConfig();
    }

    public static String getEnvConfig() {
        return SPUtils.getInstance().getString(KEY_ENV_NAME, "release");
    }
}
