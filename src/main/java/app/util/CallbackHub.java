/*
 * Combines several unrelated callback roles (image caching, object pooling, logging, media setup,
 * casting results, list clicks and native loading) in one object, so a single instance can be
 * passed wherever any of these interfaces is expected. The class has no fields, so each method
 * works only from its arguments, and the calls need no particular order.
 */
package app.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;

import engine.DownloadItemListener;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

import org.slf4j.ILoggerFactory;
import org.slf4j.helpers.NOPLogger;

import bitmap.MediaInitializer;

import tv.danmaku.ijk.media.player.IjkLibLoader;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import cache.CacheCallback;
import cast.CastResultListener;
import app.video.DownloadTask;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.imagecodec.KeyUpdater;
import com.bumptech.glide.load.EncodeStrategy;
import app.imagecodec.Options;
import app.imagecodec.ResourceEncoder;
import org.slf4j.Logger;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.ByteBufferUtil;

public final class CallbackHub implements KeyUpdater, FactoryPools.Factory, ILoggerFactory, MediaInitializer, ResourceEncoder, CastResultListener, ItemClickListener, CacheCallback, IjkLibLoader {

    /**
     * The digest is left untouched, so this option's value never changes any cache key built with
     * it.
     */
    @Override
    public final void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public final Object create() {
        // Each call returns a new listener; a Glide FactoryPools pool calls create() only when it
        // has no released instance to reuse.
        return new DownloadItemListener();
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells the cache to store the original data rather than a transformed result,
        // which matches encode writing the GIF's raw buffer.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public final void onFailure(String message) {
        Log.d("DLNACastManager", "onFailure: ".concat(message));
    }

    @Override
    public final void onSuccess() {
        Log.d("DLNACastManager", "onSuccess: kotlin.Unit");
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        DownloadTask downloadTask = (DownloadTask) baseItemAdapter.getItem(position);
    }

    @Override
    public final boolean encode(Object value, File file, Options options) {
        // value must be a Resource wrapping a GifDrawable; any other type makes these casts throw
        // ClassCastException.
        GifDrawable gifDrawable = (GifDrawable) ((Resource) value).get();
        boolean written;
        try {
            ByteBufferUtil.toFile(gifDrawable.getBuffer(), file);
            written = true;
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is written only when that tag allows warnings;
            // in either case the caller sees the failure as false, not as an exception.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            written = false;
        }
        return written;
    }

    @Override
    public final Logger getLogger(String name) {
        // Every name gets the same shared no-op logger, so any slf4j output routed through this
        // factory is discarded.
        return NOPLogger.NOP_LOGGER;
    }

    @Override
    public final void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object value) {
        // value must be an AssetFileDescriptor; passing its offset and length limits the retriever
        // to that asset's bytes, e.g. offset 4096 and length 1000 means bytes 4096 to 5095 of the
        // underlying file.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) value;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final void loadLibrary(String libraryName) {
        try {
            // Catching Throwable also catches UnsatisfiedLinkError, so a library that fails to
            // load is only printed and the method returns normally.
            System.loadLibrary(libraryName);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
