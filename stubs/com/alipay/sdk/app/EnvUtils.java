// Stand-in for the Alipay SDK (billing service): only the members this app calls.
package com.alipay.sdk.app;

public class EnvUtils {
    /** The environment last set (null = production). */
    public static EnvEnum env;

    public enum EnvEnum {
        SANDBOX
    }

    public static void setEnv(EnvEnum envEnum) {
        env = envEnum;
    }
}
