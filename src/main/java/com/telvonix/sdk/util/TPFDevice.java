/*
 * Collects device facts for the SDK: a persistent device id, hardware ids, the Android ID, OS and
 * model strings, CPU info, network type and free internal storage. initDevice must run first,
 * because getUniqueDeviceIdReal reads the androidId it stores; without it the id falls back to a
 * random UUID. The unique id is prefixed "2" when derived from the Android ID and "9" when random.
 * It is kept in the static udid field and persisted through SPUtils under KEY_UDID. Several
 * lookups catch failures and return an empty string.
 */
package com.telvonix.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class TPFDevice {
    private static final String KEY_UDID = "KEY_UDID";
    /**
     * In-memory copy of the last id generated or loaded, shared by both paths of
     * getUniqueDeviceId.
     */
    private static String udid;
    /**
     * Set by initDevice. It stays null until then, which makes getUniqueDeviceIdReal generate a
     * random id.
     */
    public static String androidId;

    public static void initDevice(Context application) {
        androidId = getAndroidId(application);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUniqueDeviceId(boolean cache) {
        // With cache false, a new id is always computed and saved over the stored one. The same
        // Android ID gives the same value, but the random fallback changes on every call.
        if (!cache) {
            return getUniqueDeviceIdReal();
        }
        // Double-checked locking, so only one thread at a time loads the id from SPUtils.
        if (udid == null) {
            synchronized (TPFDevice.class) {
                if (udid == null) {
                    // The stored value is tried first. If there is none, an id is generated and
                    // saved, so later calls return it from udid.
                    udid = SPUtils.getInstance().getString(KEY_UDID, null);
                    if (udid != null) {
                        return udid;
                    } else {
                        return getUniqueDeviceIdReal();
                    }
                }
            }
        }
        return udid;
    }


    private static String getUniqueDeviceIdReal() {
        try {
            String androidId = TPFDevice.androidId;
            // An empty or unset Android ID skips to the random fallback below.
            if (!TextUtils.isEmpty(androidId)) {
                return saveUdId("2", androidId);
            }
        } catch (Exception e) {
        }
        return saveUdId("9", "");
    }

    private static String saveUdId(String prefix, String id) {
        udid = getUdId(prefix, id);
        SPUtils.getInstance().put(KEY_UDID, udid);
        return udid;
    }

    private static String getUdId(String prefix, String id) {
        // Example: an Android ID "abc" is turned into the name-based UUID of its bytes. Removing
        // the dashes and adding prefix "2" gives a 33-character string, and the same input always
        // gives the same id.
        if (id.equals("")) {
            // An empty id gets a random UUID instead, so the result differs on each generation.
            return prefix + UUID.randomUUID().toString().replace("-", "");
        }
        UUID uuid = UUID.nameUUIDFromBytes(id.getBytes());
        return prefix + uuid.toString().replace("-", "");
    }

    /**
     * 获取手机设备id imei meid
     */
    public static String getImei() {
        try {
            // Any exception, such as a SecurityException when the phone-state permission is
            // absent, becomes an empty string.
            return getImeiOrMeid(true);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取手机设备id imei meid
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getImeiOrMeid(boolean imei) {
        //Android 10 已废弃
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) TPFSdk.getInstance().getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // On API 26 to 28 both slots are queried and the lexically smaller non-empty id is
        // returned, so dual-SIM devices report a stable choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (imei) {
                return getMinOne(tm.getImei(0), tm.getImei(1));
            }
            return getMinOne(tm.getMeid(0), tm.getMeid(1));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // On API 21 to 25 a system property is tried first. It may hold two comma-separated
            // ids, and the smaller one is taken; otherwise its first entry is used.
            String deviceIds = getSystemPropertyByReflect(imei ? "ril.gsm.imei" : "ril.cdma.meid");
            if (!TextUtils.isEmpty(deviceIds)) {
                String[] idArray = deviceIds.split(",");
                if (idArray.length == 2) {
                    return getMinOne(idArray[0], idArray[1]);
                } else {
                    return idArray[0];
                }
            }

            String id0 = tm.getDeviceId();
            String id1 = "";
            try {
                // getDeviceId(int) is looked up by reflection, with 1 passed when imei is true and
                // 2 otherwise. A failure leaves id1 empty, so only id0 counts.
                Method getDeviceIdMethod = tm.getClass().getMethod("getDeviceId", new Class[]{int.class});
                id1 = (String) getDeviceIdMethod.invoke(tm, (imei ? 1 : 2));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            if (imei) {
                // An IMEI shorter than 15 characters, or a MEID that is not exactly 14 characters,
                // is discarded. For example, a 14-character id returned while looking for an IMEI
                // becomes empty.
                id0 = id0 != null && id0.length() < 15 ? "" : id0;
                id1 = id1 != null && id1.length() < 15 ? "" : id1;
            } else {
                id0 = id0 != null && id0.length() != 14 ? "" : id0;
                id1 = id1 != null && id1.length() != 14 ? "" : id1;
            }

            return getMinOne(id0, id1);

        } else {
            String id0 = tm.getDeviceId();
            if (imei) {
                // Before API 21 only the default device id is checked, using the same length
                // rules.
                return id0 == null || id0.length() < 15 ? "" : id0;
            }
            return id0 == null || id0.length() != 14 ? "" : id0;
        }
    }


    private static String getSystemPropertyByReflect(String key) {
        Class<?> clsProperties;
        try {
            clsProperties = Class.forName("android.os.SystemProperties");
            Method method = clsProperties.getMethod("get", String.class, String.class);
            // SystemProperties is a hidden framework class, so it is reached by reflection. A
            // missing key returns the empty default, and any failure also returns "".
            return (String) method.invoke(clsProperties, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    private static String getMinOne(String id0, String id1) {
        boolean isEmpty0 = TextUtils.isEmpty(id0);
        boolean isEmpty1 = TextUtils.isEmpty(id1);
        if (isEmpty0 && isEmpty1) {
            return "";
        }
        if (!isEmpty0 && !isEmpty1) {
            // Ordering uses String.compareTo, so "35..." wins over "86...", and equal ids return
            // id0.
            return id0.compareTo(id1) <= 0 ? id0 : id1;
        }
        return !isEmpty0 ? id0 : id1;
    }


    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context application) {
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This specific value is treated as having no Android ID and mapped to an empty string, as
        // null is below.
        if ("9774d56d682e549c".equals(androidId)) {
            return "";
        }
        return androidId != null ? androidId : "";
    }

    /**
     * 获得设备的系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获得设备型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取CPU信息
     */
    public static String getCpuInfo() {
        try {
            StringBuilder sb = new StringBuilder();
            // Reads /proc/cpuinfo through a cat child process in 1 KB chunks, decoding each chunk
            // with the default charset.
            ProcessBuilder cmd = new ProcessBuilder(new String[]{"/system/bin/cat", "/proc/cpuinfo"});
            InputStream in = cmd.start().getInputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len));
            }
            in.close();
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Here null, not an empty string, signals failure.
        return null;
    }

    /**
     * 获取联网方式
     */
    public static String getNetworkType() {
        // Ethernet is checked before the active network, so a connected or connecting Ethernet
        // link reports "ethernet" even when another network is active.
        if (isEthernet()) {
            return "ethernet";
        }
        NetworkInfo info = getActiveNetworkInfo();
        if ((info == null) || (!info.isAvailable())) {
            return "no internet";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Unlisted subtypes fall back to a case-insensitive match on the subtype name.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";

                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";

                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";

                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "2G";

                default:
                    String subtypeName = info.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                            || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return "3G";
                    } else {
                        return "unknown";
                    }
            }
        }
        return "unknown";
    }

    @SuppressLint("MissingPermission")
    private static boolean isEthernet() {
        try {
            ConnectivityManager cm = (ConnectivityManager) TPFSdk.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            // Queries the Ethernet network type directly; a missing manager, info or state gives
            // false, and so does any exception.
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (info == null) {
                return false;
            }
            NetworkInfo.State state = info.getState();
            if (state == null) {
                return false;
            }
            return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) TPFSdk.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        try {
            // Exceptions such as a missing network-state permission become null, which
            // getNetworkType reports as "no internet".
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }


    public static long getInternalAvailableSize() {
        // Measures the data partition that holds app-private storage.
        return getFsAvailableSize(Environment.getDataDirectory().getAbsolutePath());
    }


    private static long getFsAvailableSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        StatFs stat = new StatFs(path);
        // From API 18 the long getters are used. Earlier, the int block size is widened to long
        // before multiplying, so the product cannot overflow int. For example, 4096-byte blocks
        // times 1,000,000 free blocks gives 4,096,000,000 bytes, which is beyond int range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } else {
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
        }
    }
}
