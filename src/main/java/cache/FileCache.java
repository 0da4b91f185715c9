package cache;

import java.io.File;

import app.imagecodec.Key;
import app.media.HistoryDao;

/**
 * A file cache of image data by key. VideoDownloader is the no-op one: it finds nothing and keeps
 * nothing.
 */
public interface FileCache {
    /** The cached file of key, or null when there is none. */
    File getCacheFile(Key key);

    /** Stores what writer produces for key. */
    void onProgress(Key key, HistoryDao writer);
}
