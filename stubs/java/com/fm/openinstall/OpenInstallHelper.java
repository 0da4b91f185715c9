// Stand-in for the OpenInstall SDK's emulator check (not served here). It reads what an emulator
// image reports about itself: the build fields the stock emulators, Genymotion and the common
// Chinese emulators set, and the QEMU device files.
package com.fm.openinstall;

import android.content.Context;
import android.os.Build;

import java.io.File;

public final class OpenInstallHelper {

    private OpenInstallHelper() {
    }

    /** True when the device describes itself as an emulator. */
    public static boolean checkSimulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("vbox") || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for") || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || product.equals("google_sdk") || product.startsWith("sdk_") || product.contains("emulator")
                || product.contains("simulator") || hardware.contains("goldfish") || hardware.contains("ranchu")
                || hardware.contains("vbox86") || hardware.contains("nox") || hardware.contains("ttvm")
                || new File("/dev/qemu_pipe").exists() || new File("/dev/socket/qemud").exists();
    }
}
