package com.telvonix.sdk.constant;

/**
 * Server addresses of the current environment, filled by EnvironmentUtils from tpf_sdk.config.
 * Hosts have no trailing slash.
 */
public final class TPFUrl {

    /**
     * Empty until EnvironmentUtils sets them, so a URL built earlier has no host.
     */
    public static String DATA_REPORT = "";
    public static String DATA_BATCH_REPORT = "";

    /**
     * Non-final so the values can be set after the class loads.
     */
    public static final class Host {
        public static String TPF_LOGIN = "";
        public static String TPF_LOGIN_AUTH = "";
        public static String TPF_PAY = "";
    }
}
