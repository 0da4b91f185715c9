/*
 * The two key-size choices, KEY_128 and KEY_256, with no data of their own.
 */
package crypto;

/**
 * The key sizes of CryptoKeyStore; each size keeps its keys in its own preferences file.
 */
public enum KeyConfig {
    KEY_128,
    KEY_256
}
