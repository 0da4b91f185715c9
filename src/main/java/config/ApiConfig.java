/*
 * Static, mutable network settings read across the app: the API line, the DNS and DoH lookups used
 * to find it, the debug-log address and the AES key and IV. The fields are public so start-up code
 * can overwrite them.
 */
package config;

import android.util.Log;

/**
 * The one settings place for the network: the API line found at start-up, the DNS resolvers and
 * the DoH address used to find it, the debug-log address and the protocol cipher's key and IV.
 * The defaults are the app's own values; tests and the start point them at the replacement server
 * on this machine. (The play-record report address comes with the init answer:
 * LoadCallback.reportUrl.)
 */
public final class ApiConfig {

    /** The API line (scheme, host and port, no trailing slash) found at start-up; empty until then. */
    public static String baseUrl = "";

    /** DNS servers asked for the line's TXT record: an empty entry means the system's resolver. */
    public static String[] dnsServers = {"", "8.8.8.8", "114.114.114.114"};
    /** UDP port of the DNS servers above. */
    public static int dnsPort = 53;
    /** The name whose TXT record lists the API lines. */
    public static String dnsTxtName = "txt.resolver.example";
    /** DNS-over-HTTPS lookup of the line list (JSON, Answer[0].data). */
    public static String dohUrl = "https://dns.alidns.com/resolve?name=dns.filmconfig.example&type=TXT";
    /** Where debug logs go when Hawk is_debug_status is "1". */
    public static String debugLogUrl = "https://api.logs.example/api/log/debug";

    /** AES key and IV of the request/response "data" field (16 bytes each). */
    public static String cipherKey = "sg4Kp9Qz2Lm7Xw1R";
    public static String cipherIv = "v3Tn8Bq6Yc0Hd5Ja";

    private ApiConfig() {
    }

    /**
     * getBaseUrl, baseUrl() and getHost all return the same field.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /**
     * Returns the whole line, scheme and port included, not just a host name. It is empty before
     * start-up sets it.
     */
    public static String getHost() {
        return baseUrl;
    }

    /**
     * Writes a debug-level logcat line under the tag ApiConfig.
     */
    public static void log(String msg) {
        Log.d("ApiConfig", msg);
    }
}
