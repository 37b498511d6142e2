/*
 * Reads device identity, network state and hardware details, and device_info joins several of them
 * into a labelled multi-line report. getNetworkType returns one of the NET_TYPE constants below.
 * The IMEI and device-id getters catch exceptions and return "" or ANDROID_ID.
 * getLocalMacAddressFromWifiInfo, isPad, isPadCall and getNetworkType catch nothing, so their
 * failures reach the caller.
 */
package com.dradefen.mature.cougar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SystemUtil {

    /**
     * 无网
     */
    public final static int NET_TYPE_NO = 0;
    /**
     * WIFI
     */
    public final static int NET_TYPE_WIFI = 1;
    /**
     * WAP
     */
    public final static int NET_TYPE_CMWAP = 2;
    /**
     * NET
     */
    public final static int NET_TYPE_CMNET = 3;


    public static String getIMEI(Context ctx) {
        String value = "";
        try {
            // Any exception, including a missing permission, leaves "" in place. A null returned
            // by getDeviceId is passed back as null.
            TelephonyManager telephonyManager = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
            //取出IMEI
            if (telephonyManager != null) {
                value = telephonyManager.getDeviceId();
            }
        } catch (Exception ex) {
        }
        return value;
    }


    /**
     * 获取设备id
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null TelephonyManager causes a NullPointerException here, which the generic catch
            // turns into "".
            String deviceId = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            } else {
                // A null or empty IMEI falls back to ANDROID_ID.
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                return deviceId;
            }
        } catch (SecurityException e) {
            // The IMEI can't be read without the phone-state permission: ANDROID_ID stands in, as for an empty IMEI.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return "";
    }

    public static String getLocalMacAddressFromWifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // A null WifiManager or connection info makes this throw.
        return info.getMacAddress();
    }

    /**
     * 设备是否有SIM卡，目前固定返回 false
     *
     * @return
     */
    public static boolean isHasSIM() {
        return false;
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkConnect(Context context) {

        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            return false;
        }

        // This checks every network, not only the active one. An empty array returns false.
        android.net.NetworkInfo[] infos = conMan.getAllNetworkInfo();
        if (infos == null) {
            return false;
        }
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {

                return true;
            }
        }

        return false;
    }

    /**
     * 获取当前网络类型
     *
     * @param context
     * @return
     */
    public static int getNetworkType(Context context) {
        int type = NET_TYPE_NO;
        // A mobile network whose extra info lowercases to "cmnet" gives 3, any other non-empty
        // value gives 2, and empty extra info stays 0. Types other than mobile and Wi-Fi also give
        // 0.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null) {
            return type;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            String apn = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(apn)) {
                type = apn.toLowerCase().equals("cmnet") ? NET_TYPE_CMNET : NET_TYPE_CMWAP;
            }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            type = NET_TYPE_WIFI;
        }
        return type;
    }


    public static String getPhoneModel() {
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            return model;
        } else {
            return "";
        }
    }

    public static boolean isPad(Activity activity) {
        // The masked size bucket counts as a pad at LARGE or above, so XLARGE also returns true,
        // while SMALL and NORMAL return false.
        return (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPadCall(Activity activity) {
        // True only when the device reports no telephony radio type.
        return (((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
    }

    /**
     * 获得操作系统版本
     *
     * @return 当没有获得成功返回 "0"
     */
    public static String getSystemVersion() {
        String version = "0";
        try {
            version = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 获取设备品牌(HUAWEI、Xiaomi、OPPO、Vivo、...)
     *
     * @return 当没有获得成功返回 ""
     */
    public static String getDeviceBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
        }
        return brand;
    }

    /**
     * Sections are separated by "\n". The IMEI part is empty when it can't be read, and isPad is
     * written as true or false.
     */
    public static String device_info(Activity activity) {
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append("手机IMEI:");
        deviceInfo.append(getIMEI(activity));
        deviceInfo.append("\n厂商/型号/系统版本:");
        deviceInfo.append(getDeviceBrand());
        deviceInfo.append("/");
        deviceInfo.append(getPhoneModel());
        deviceInfo.append("/");
        deviceInfo.append(getSystemVersion());
        deviceInfo.append("\n设备(平板True手机 False):");
        deviceInfo.append(isPad(activity));
        deviceInfo.append("\nAPP版本号:");
        deviceInfo.append(AppUtils.getVersionName(activity));
        deviceInfo.append("\n");
        return deviceInfo.toString();
    }

}
