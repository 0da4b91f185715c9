/*
 * Each implementation must cast data to its own input type and set it as the retriever's source.
 */
package bitmap;

import android.media.MediaMetadataRetriever;

/**
 * Gives a media retriever its source (a file descriptor, a byte buffer ...) before frames are read.
 */
public interface MediaInitializer {
    void initialize(MediaMetadataRetriever retriever, Object data);
}
