/*
 * Downloads an m3u8 text, follows a master playlist to its first variant, and rewrites every
 * segment and key address to an absolute one against the playlist's own address. parse fills lines
 * and segments in a single pass, so segments.get(i) is always the i-th non-tag line of lines;
 * write then replays lines, numbering those same non-tag lines to keep that match.
 */
package hls;

import android.text.TextUtils;

import downloader.DownloadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A media playlist of HLS (m3u8) as the downloader needs it: its lines with every address made
 * absolute, the segment addresses in order, and whether it is a finished (VOD) playlist.
 */
public final class HlsPlaylist {
    /** The address the playlist was read from (the chosen variant of a master playlist). */
    public final String url;
    /** True when the playlist ends with #EXT-X-ENDLIST or says PLAYLIST-TYPE:VOD; a live one cannot be saved. */
    public boolean isVod;
    /** The lines, segment and key addresses made absolute. */
    public final List<String> lines = new ArrayList<>();
    /** The absolute addresses of the segments, in play order. */
    public final List<String> segments = new ArrayList<>();

    public HlsPlaylist(String url) {
        this.url = url;
    }

    /**
     * Reads the playlist at url. A master playlist is followed to its first variant.
     *
     * @throws IOException when it cannot be read or is not an m3u8
     */
    public static HlsPlaylist parse(String url) throws IOException {
        // Starts the recursion at depth 0, which counts how many master playlists have been
        // followed so far.
        return parse(url, 0);
    }

    private static HlsPlaylist parse(String url, int depth) throws IOException {
        HttpURLConnection connection = DownloadUtils.openConnection(url, null, false);
        List<String> text = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and blank ones dropped, so the #EXTM3U check below looks at
                // the first non-blank line.
                if (!(line = line.trim()).isEmpty()) {
                    text.add(line);
                }
            }
        } finally {
            // Closed in finally, so the connection is released even when reading throws.
            DownloadUtils.closeConnection(connection);
        }
        if (text.isEmpty() || !text.get(0).startsWith("#EXTM3U")) {
            throw new IOException("Not an m3u8 playlist: " + url);
        }
        HlsPlaylist playlist = new HlsPlaylist(url);
        boolean variantNext = false;
        for (String line : text) {
            if (variantNext && !line.startsWith("#")) {
                // Depths 0 to 2 may follow a variant, so at most three master playlists are
                // followed; a fourth level that is again a master fails.
                if (depth > 2) {
                    throw new IOException("Too many nested playlists: " + url);
                }
                // Only the first variant after its #EXT-X-STREAM-INF line is followed, and
                // everything collected so far for the master is dropped.
                return parse(resolve(url, line), depth + 1);
            }
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (line.startsWith("#EXT-X-ENDLIST") || line.equals("#EXT-X-PLAYLIST-TYPE:VOD")) {
                playlist.isVod = true;
            }
            // The quoted URI inside a key tag is replaced in place; for a playlist read from
            // .../a/index.m3u8, URI="key.bin" becomes URI=".../a/key.bin" and the rest of the tag
            // is kept.
            if (line.startsWith("#EXT-X-KEY") && line.contains("URI=\"")) {
                int start = line.indexOf("URI=\"") + 5;
                int end = line.indexOf('"', start);
                line = line.substring(0, start) + resolve(url, line.substring(start, end)) + line.substring(end);
            } else if (!line.startsWith("#")) {
                line = resolve(url, line);
                playlist.segments.add(line);
            }
            playlist.lines.add(line);
        }
        return playlist;
    }

    /**
     * Writes the playlist into dir under name. With localNames the segments are given as the file
     * names the downloader saves them under (0.ts, 1.ts ...), else as their absolute addresses.
     */
    public File write(File dir, String name, boolean localNames) throws IOException {
        File file = new File(dir, name);
        // FileOutputStream without append, so an existing file of the same name is replaced.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            int segment = 0;
            for (String line : lines) {
                // Only non-tag lines take a number, so key tags keep their absolute URI and the
                // n-th segment line becomes segmentFileName(n), matching segments.get(n).
                writer.write(!localNames || line.startsWith("#") ? line : segmentFileName(segment++));
                writer.write('\n');
            }
        }
        return file;
    }

    /** The file name of segment index in the download folder. */
    public static String segmentFileName(int index) {
        return index + ".ts";
    }

    private static String resolve(String base, String ref) throws IOException {
        // An empty reference resolves to the base itself; java.net.URL rules handle relative
        // paths, and a malformed address throws MalformedURLException, which is an IOException.
        return TextUtils.isEmpty(ref) ? base : new URL(new URL(base), ref).toString();
    }
}
