/*
 * Converts between plain parameter JSON and the Base64 text carried in the "data" field, in both
 * directions with the same cipher setup. Each call builds a fresh Cipher from ApiConfig's key and
 * IV strings, so encrypt and decrypt share no cipher state between calls.
 */
package helper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import config.ApiConfig;

/**
 * The protocol cipher of the API: a request's "data" form field is the JSON of its parameters
 * encrypted here, and a response's "data" field is decrypted here before Gson reads it. AES/CBC
 * with PKCS5 padding, the text is Base64; key and IV come from {@link ApiConfig}. Plain Java, so
 * the replacement server uses the same class.
 */
public final class CryptoUtils {

    /**
     * PKCS5 padding always adds 1 to 16 bytes, so a 2-byte text such as {} becomes one 16-byte
     * block and 24 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CryptoUtils() {
    }

    /**
     * The key and IV are the UTF-8 bytes of the config strings; AES needs a 16, 24 or 32 byte key
     * and a 16 byte IV, otherwise init throws and the caller's catch handles it.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(ApiConfig.cipherKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(ApiConfig.cipherIv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** Encrypts the text to Base64; a null text is encrypted as an empty one. */
    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            // Encryption failures, such as a key of the wrong length, surface as an unchecked
            // exception rather than an empty result.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * Decrypts Base64 text. Empty, null or undecryptable input gives "", which callers treat as
     * "no data" (they show the envelope's msg).
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null || encrypted.trim().isEmpty()) {
            return "";
        }
        try {
            // The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
            // so wrapped text still decodes.
            byte[] in = Base64.getMimeDecoder().decode(encrypted.trim());
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Same as {@link #encrypt(String)}. */
    public static String encode(String plain) {
        return encrypt(plain);
    }

    /** Same as {@link #decrypt(String)}. */
    public static String decode(String encrypted) {
        return decrypt(encrypted);
    }
}
