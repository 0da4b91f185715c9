/*
 * Holds per-key-type crypto state: a preferences file named "crypto" for KEY_128 and "crypto."
 * plus the key type otherwise, a SecureRandom subclass, and an empty key cache with readiness
 * flag.
 */
package app.video.download;

import android.content.Context;
import android.content.SharedPreferences;

import crypto.KeyConfig;

public final class CryptoKeyStore {

    public final KeyConfig keyType;
    public final SharedPreferences preferences;
    public final KotlinSecureRandom random;

    public byte[] keyCache = null;
    public boolean keyReady;

    public CryptoKeyStore(Context context, KeyConfig keyType) {
        this.preferences = context.getSharedPreferences(keyType == KeyConfig.KEY_128 ? "crypto" : "crypto." + keyType, 0);
        this.random = new KotlinSecureRandom();
        this.keyType = keyType;
    }

}
