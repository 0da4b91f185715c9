/*
 * Builds an encrypted token in native code from the app context, a fixed app ID, a user ID and the
 * current time. It returns null when the native result is null or empty, or when an exception is
 * thrown.
 */
package com.priletec.shiguang.util;

import android.content.Context;
import android.util.Log;

import com.priletec.shiguang.base.App;

public class TokenManager {
    static {
        // Runs once when the class is initialized; a load failure is only logged, so the class
        // still loads.
        try {
            System.loadLibrary("token-native");
            Log.d("TokenManager", "Native library loaded successfully");
        } catch (UnsatisfiedLinkError e) {
            Log.e("TokenManager", "Failed to load native library", e);
        }
    }
    private native String nativeEncryptToken(
            Context context,
            String appId,
            String userId,
            long timestamp
    );

    // 生成加密Token
    public final String generateToken(App context, String userId) {
        try {
            String appId = "YOUR_UNI_APP_ID";
            // Seconds since the epoch, not milliseconds.
            long timestamp = System.currentTimeMillis() / 1000;

            String encryptedToken = nativeEncryptToken(
                    context,
                    appId,
                    userId,
                    timestamp
            );

            if (encryptedToken != null && !encryptedToken.isEmpty()) {
                Log.d("TokenManager", "Encrypted token generated successfully");
                return encryptedToken;
            } else {
                Log.e("TokenManager", "Failed to generate encrypted token");
                return null;
            }
        } catch (Exception e) {
            Log.e("TokenManager", "Token generation failed", e);
            return null;
        }
    }
}
