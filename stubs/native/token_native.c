/*
 * Stand-in for the app's native library "token-native" (libtoken-native.so, not available):
 * TokenManager.nativeEncryptToken(Context, appId, userId, timestamp) gives
 * "<timestamp>-<16 hex digits>", the digits being the 64-bit FNV-1a hash of
 * "appId|userId|timestamp". A null string counts as empty.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>

static uint64_t fnv1a(uint64_t h, const char *s, size_t n) {
    for (size_t i = 0; i < n; i++) {
        h ^= (unsigned char) s[i];
        h *= 1099511628211ULL;
    }
    return h;
}

static uint64_t hash_jstring(JNIEnv *env, uint64_t h, jstring str) {
    if (str == NULL) {
        return h;
    }
    const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
    if (chars == NULL) {
        return h;
    }
    h = fnv1a(h, chars, strlen(chars));
    (*env)->ReleaseStringUTFChars(env, str, chars);
    return h;
}

JNIEXPORT jstring JNICALL
Java_com_priletec_shiguang_util_TokenManager_nativeEncryptToken(JNIEnv *env, jobject self, jobject context,
                                                               jstring appId, jstring userId, jlong timestamp) {
    char ts[32];
    char token[64];
    snprintf(ts, sizeof ts, "%lld", (long long) timestamp);
    uint64_t h = 14695981039346656037ULL;
    h = hash_jstring(env, h, appId);
    h = fnv1a(h, "|", 1);
    h = hash_jstring(env, h, userId);
    h = fnv1a(h, "|", 1);
    h = fnv1a(h, ts, strlen(ts));
    snprintf(token, sizeof token, "%s-%016llx", ts, (unsigned long long) h);
    return (*env)->NewStringUTF(env, token);
}
