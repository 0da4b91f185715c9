/*
 * Extends media3's DefaultRenderersFactory and changes only decoder fallback, in its constructor;
 * every other renderer setting stays at the library default.
 */
package renderer;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/**
 * The renderers of the app's ExoPlayer: media3's defaults, with decoder fallback so a stream
 * whose first decoder fails tries the next one.
 */
public class ExoRenderersFactory extends DefaultRenderersFactory {

    public ExoRenderersFactory(Context context) {
        super(context);
        setEnableDecoderFallback(true);
    }
}
