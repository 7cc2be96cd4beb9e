/*
 * Reads device identifiers and network details. It returns an empty string instead of null or
 * throwing when a value is unavailable. Failures are caught and, in most getters, logged.
 */
package com.norbevel.wonder.base.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceInfoUtil {
    private static final String TAG = "DeviceInfoUtil";

    /**
     * Only the absent and unknown states count as no SIM; locked and ready states return true.
     */
    public static boolean isSimExist(Context context) {

        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Returns "" when the id is null or empty, or when the lookup throws, for example without
     * phone-state permission.
     */
    public static String getIMEI(Context context) {
        //华为测试手机 ，问题机型：华为C8813Q(无法获取当前手机的 IEMI),平台统计到的手机型号：[HUAWEI HUAWEI C8813Q(HUAWEI-C8813Q)]
        String imei = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = mTelephonyManager.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }

    public static String getMAC(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            // Strips the colons and uppercases, so aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF.
            mac = mac == null ? "" : mac.replace(":", "").toUpperCase();
            return mac;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * 获得手机类型
     */
    public static String getMODEL() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * 获得设备名称
     */
    public static String getDevice() {
        try {
            return Build.DEVICE;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获得设备版本
     */
    public static String getVersion() {
        // Android release string; CookieUtil also sends it as oslevel in the platform cookie.
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * 获得系统构建ID
     */
    public static String getID() {
        try {
            return Build.ID;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * 获得IP
     */
    public static String getIP() {
        // Interfaces are scanned in system order. Within one interface the last non-loopback
        // address wins, whether IPv4 or IPv6, and the scan stops at the first interface that gave
        // one. Returns "" when there is none or the scan throws.
        String IP = new String();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        IP = inetAddress.getHostAddress().toString();
                    }
                }
                if (IP.length() > 0) {
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return IP;
    }

    /**
     * 获得设备序列号
     */
    public static String getUUID() {
        // Returns the hardware serial, not a generated UUID.
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return "" ;
    }
}
