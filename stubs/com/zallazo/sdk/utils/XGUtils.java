// Stand-in for the OnlySDK host's switch holder: ODManager sets the switch the statistics server announces.
package com.zallazo.sdk.utils;

public class XGUtils {
    public static int XSwitch = 0;
}
