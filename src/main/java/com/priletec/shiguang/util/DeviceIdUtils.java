/*
 * Reads device identifiers and build details, caching most values in static fields so later calls
 * return the first non-empty result. An empty or null cache entry counts as not yet read, so a
 * lookup that fails or yields nothing is retried on the next call. getUniqueIdIdMd5 combines the
 * others: it uses LoadCallback.uniqueId when set, and otherwise hashes the pseudo ID plus the
 * Android ID.
 */
package com.priletec.shiguang.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import callback.LoadCallback;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceIdUtils {
    private static String sAndroidId = "";
    private static String sAndroidIdMd5 = "";
    private static String sImei = "";
    private static String sMac = "";
    private static String sPseudoUniqueID = "";
    private static String sSerial = "";
    private static String sUniqueIdIdMd5 = "";

    public static String getAndroidId(Context context) {
        if(!TextUtils.isEmpty(sAndroidId)) {
            return sAndroidId;
        }
        try {
            // An exception leaves the cache empty. A null result is returned and, since
            // TextUtils.isEmpty treats null as empty, is read again next time.
            sAndroidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return sAndroidId;
    }

    public static String getAndroidIdMd5(Context context) {
        if(!TextUtils.isEmpty(sAndroidIdMd5)) {
            return sAndroidIdMd5;
        }
        String androidId = getAndroidId(context);
        sAndroidIdMd5 = LoadCallback.md5(androidId);
        return sAndroidIdMd5;
    }

    public static String getAndroidVersion() {
        return "Android" + Build.VERSION.RELEASE;
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        if(!TextUtils.isEmpty(sImei)) {
            return sImei;
        }
        try {
            //获取TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            //获取IMEI号
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sImei = telephonyManager.getImei();
            } else {
                sImei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
        return sImei;
    }

    public static String getMacAddress() {
        if(!TextUtils.isEmpty(sMac)) {
            return sMac;
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for(NetworkInterface nif : interfaces) {
                // Only the interface named wlan0, ignoring case, is used. If none exists or an
                // exception occurs, the method returns null, and a missing hardware address
                // returns an empty string; neither result is cached.
                if(nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if(macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for(byte b : macBytes) {
                        // Each byte becomes two upper-case hex digits and a colon, with negative
                        // bytes printed as their unsigned value. The trailing colon is removed
                        // below, so bytes 0x0A and 0xFF give 0A:FF.
                        res1.append(String.format("%02X:", b));
                    }

                    if(res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    sMac = res1.toString();
                    return sMac;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        String realModel = "";
        if(model != null) {
            // Removes every whitespace character, so "TV Box 2" becomes "TVBox2"; a null model
            // gives an empty string.
            realModel = model.trim().replaceAll("\\s*", "");
        }
        return realModel;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    private static String getPseudoUniqueID() {
        if(!TextUtils.isEmpty(sPseudoUniqueID)) {
            return sPseudoUniqueID;
        }
        // String concatenation appends each digit rather than adding them. The result is 35
        // followed by 13 digits, each the last digit of a build field's length, 15 characters in
        // all; a BOARD of length 7 contributes 7.
        sPseudoUniqueID = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        return sPseudoUniqueID;
    }

    @SuppressLint("MissingPermission")
    public static String getSerial() {
        if(!TextUtils.isEmpty(sSerial)) {
            return sSerial;
        }
        try {
            // API 26 and later read Build.getSerial, which can throw; exceptions are ignored and
            // leave the cache empty for a retry.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sSerial = Build.getSerial();
            } else {
                sSerial = Build.SERIAL;
            }
        } catch (Exception e) {
        }
        return sSerial;
    }

    public static String getUniqueIdIdMd5(Context context) {
        if(!TextUtils.isEmpty(sUniqueIdIdMd5)) {
            return sUniqueIdIdMd5;
        }

        String uniqueId = LoadCallback.uniqueId;
        if(!TextUtils.isEmpty(uniqueId)){
            // A non-empty LoadCallback.uniqueId is cached as is, without hashing.
            sUniqueIdIdMd5 = uniqueId;
            return sUniqueIdIdMd5;
        }
        // Compute by ourself now.
        StringBuilder sb = new StringBuilder();
        sb.append(DeviceIdUtils.getPseudoUniqueID());
        // Appending empty strings adds nothing; a null Android ID is appended by StringBuilder as
        // the text null.
        sb.append("");
        sb.append(DeviceIdUtils.getAndroidId(context));
        sb.append("");
        String tempId = sb.toString();
        sUniqueIdIdMd5 = LoadCallback.md5(tempId);
        return sUniqueIdIdMd5;
    }

}
