/*
 * One callback that hands a MediaMetadataRetriever whatever object holds the media data.
 */
package mediadecode;

import android.media.MediaMetadataRetriever;

/**
 * Sets the source of a media retriever from the data a frame is decoded from.
 */
public interface RetrieverInitializer {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object data);
}
