/*
 * Turns certificate streams into trust managers by loading each one as an X.509 certificate into a
 * new in-memory key store and initialising the platform's default trust manager factory from that
 * store; it also holds a shared SharedPool and one AcceptAllHostnameVerifier instance.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import kotlin.collections.h_2;
import pool.SharedPool;

public abstract class TrustManagerUtils {
    public static final SharedPool sharedPool = new SharedPool(2);
    public static final AcceptAllHostnameVerifier allHostsVerifier = new AcceptAllHostnameVerifier();

    public static TrustManager[] createTrustManagers(InputStream... inputStreamArr) {
        // No streams gives null rather than an empty array, so callers must handle null.
        if (inputStreamArr.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store; setCertificateEntry fails on a store
            // that was never loaded.
            keyStore.load(null);
            int length = inputStreamArr.length;
            int i = 0;
            int alias = 0;
            while (i < length) {
                InputStream inputStream = inputStreamArr[i];
                int nextAlias = alias + 1;
                // Aliases are zero-based stream positions, so three streams are stored as "0", "1"
                // and "2".
                keyStore.setCertificateEntry(Integer.toString(alias), certificateFactory.generateCertificate(inputStream));
                if (inputStream != null) {
                    try {
                        // Each stream is closed once its certificate is read; a failed close goes
                        // to h_2.g and the loop goes on.
                        inputStream.close();
                    } catch (IOException e) {
                        h_2.g(e);
                    }
                }
                i++;
                alias = nextAlias;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any parse, key store or factory failure makes the whole call return null, never a
            // partial result.
            h_2.g(e);
            return null;
        }
    }
}
