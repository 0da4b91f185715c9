/*
 * Shared helpers of the video downloader. It opens GET connections that turn HTTP errors into
 * exceptions and maps those exceptions to the ERROR_ codes. Each download's folder is named by the
 * MD5 of its url, and an instance fixes the cache root for all of them.
 */
package downloader;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Connections, folders and error codes of the video downloader. Downloads go to
 * cacheRoot/&lt;folder of the playlist url&gt;.
 */
public final class DownloadUtils {
    /** Any other failure. */
    public static final int ERROR_UNKNOWN = 5000;
    /** A network or playlist failure; the downloading list offers to try again. */
    public static final int ERROR_NETWORK = 5001;
    /** The server has no such file. */
    public static final int ERROR_NOT_FOUND = 5003;
    /** A live playlist, which cannot be saved. */
    public static final int ERROR_LIVE_M3U8 = 5104;

    /** Set by the download engine when it starts. */
    public static volatile DownloadUtils instance;

    /** The folder every download is saved under. */
    public final File cacheRoot;

    public DownloadUtils(Context context) {
        // The external cache is preferred; when it is not available, the internal cache holds the
        // Download folder.
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        this.cacheRoot = new File(cache, "Download");
        cacheRoot.mkdirs();
    }

    /**
     * Opens a GET connection to url with the given request headers (may be null), following
     * redirects. useCaches lets the HTTP cache answer.
     */
    public static HttpURLConnection openConnection(String url, Map<String, String> headers, boolean useCaches) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect, and 30 s allowed between reads.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // HttpURLConnection does not follow a redirect that changes the protocol, such as http to
        // https.
        connection.setInstanceFollowRedirects(true);
        connection.setUseCaches(useCaches);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // getResponseCode sends the request, so an unreachable host or a timeout throws
        // IOException from here.
        int code = connection.getResponseCode();
        // The connection is closed before each throw, because the caller never receives it. A 404
        // becomes FileNotFoundException, which getErrorCode reports as ERROR_NOT_FOUND.
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            closeConnection(connection);
            throw new FileNotFoundException(url);
        }
        if (code >= 400) {
            closeConnection(connection);
            throw new IOException("HTTP " + code + " for " + url);
        }
        // On success the caller owns the connection and must pass it to closeConnection.
        return connection;
    }

    public static void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** The error code of a failed download. */
    public static int getErrorCode(Exception e) {
        // FileNotFoundException extends IOException, so it must be tested first, or every 404
        // would read as ERROR_NETWORK.
        if (e instanceof FileNotFoundException) {
            return ERROR_NOT_FOUND;
        }
        if (e instanceof IOException) {
            return ERROR_NETWORK;
        }
        return ERROR_UNKNOWN;
    }

    /** The folder name of a download: the MD5 of its url in hex. */
    public static String getFolderName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the digest as positive, and %032x keeps leading zeros, so
            // the name is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // A url hashCode can be negative, so this fallback name may start with a minus sign.
            return String.valueOf(url.hashCode());
        }
    }
}
