/*
 * Implements X509TrustManager with empty client and server checks, so neither method throws for
 * any chain, and returns an empty accepted-issuer array. The constructor stores kind, and nothing
 * here reads it.
 */
package pool;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The HTTPS helper's trust manager that accepts every certificate chain, beside
 * app.net.AcceptAllHostnameVerifier (TrustManagerUtils keeps one; nothing installs it).
 */
public final class SharedPool implements X509TrustManager {
    public final int kind;

    public SharedPool(int kind) {
        this.kind = kind;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
