/*
 * Reads an image's type, orientation and pixels from one input stream that can be rewound; in
 * other roles it moves casting to a picked device, saves a download record, or requeues a download
 * on confirm. The three fields hold different types for each constructor. In the stream role the
 * stream is wrapped in a rewinder backed by the array pool, each read rewinds it to the start, and
 * stopGrowingBuffers caps its buffer.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.adapter.ItemClickListener;
import com.bumptech.glide.load.data.InputStreamRewinder;
import app.bitmap.ImageReader;
import app.cast.CastController;
import app.check.Preconditions;
import parser.ImageSizeParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import app.ui.DlnaPlayerEventHandler;
import app.ui.StudioPlayFragment;
import upnp.CastManager;
import app.video.DownloadTask;
import app.video.download2.DownloadCenter;
import app.vod.list.DownloadAdapter;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.priletec.shiguang.data.AppDataBase_Impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.fourthline.cling.model.meta.Device;

public final class ImageStreamReader implements ImageReader, ImageSizeParser, ItemClickListener {
    public Object decodeOptions;
    public Object parsers;
    public Object stream;

    /**
     * Role with a StudioPlayFragment in parsers: the picked device is released first, with errors
     * printed and ignored. Then the old device and controller are dropped and a new controller is
     * stored in dlnaHelper.
     */
    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        final Device device = (Device) adapter.getItem(position);
        if (device != null) {
            try {
                CastManager instance = CastManager.instance;
                CastManager.release(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StudioPlayFragment owner = (StudioPlayFragment) this.parsers;
            Device currentDevice = owner.dlnaDevice;
            if (currentDevice != null) {
                CastManager instance2 = CastManager.instance;
                CastManager.release(currentDevice);
                owner.dlnaDevice = null;
            }
            CastController castController = owner.dlnaHelper;
            if (castController != null) {
                castController.stop();
            }
            CastManager instance3 = CastManager.instance;
            owner.dlnaHelper = CastManager.createController(device, new DlnaPlayerEventHandler(this, 12));
        }
    }

    public ImageStreamReader() {
    }

    public ImageStreamReader(Object obj, Object obj2, Object obj3) {
        this.parsers = obj;
        this.stream = obj2;
        this.decodeOptions = obj3;
    }

    /**
     * A null pool or parser list fails at once, before the stream is wrapped.
     */
    public ImageStreamReader(InputStream is, ArrayList parsers, ArrayPool arrayPool) {
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.decodeOptions = arrayPool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.parsers = parsers;
        this.stream = new InputStreamRewinder(is, arrayPool);
    }

    @Override
    public final int getOrientation() throws IOException {
        // Rewinding and then resetting puts the stream back at its first byte, so each read sees
        // the whole image whatever earlier calls consumed.
        InputStream bufferedStream = ((InputStreamRewinder) this.stream).rewindAndGet();
        bufferedStream.reset();
        // The parsers are tried in order, and -1 comes back when none of them finds an
        // orientation.
        return ImageHeaderParserUtils.getOrientation((ArrayList) this.parsers, bufferedStream, (ArrayPool) this.decodeOptions);
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        InputStream bufferedStream = ((InputStreamRewinder) this.stream).rewindAndGet();
        bufferedStream.reset();
        // With bounds-only options, BitmapFactory fills in the sizes and returns a null bitmap.
        return BitmapFactory.decodeStream(bufferedStream, null, options);
    }

    /**
     * Role with the database in stream and an insert adapter in decodeOptions; the insert commits
     * only if the adapter returns without throwing.
     */
    public final void insertRecord(final DownloadRecord downloadRecord) {
        final AppDataBase_Impl appDataBase_Impl = (AppDataBase_Impl) this.stream;
        appDataBase_Impl.assertNotSuspendingTransaction();
        appDataBase_Impl.beginTransaction();
        try {
            ((RecordInsertAdapter) this.decodeOptions).insertAndReturnId(downloadRecord);
            appDataBase_Impl.setTransactionSuccessful();
        } finally {
            appDataBase_Impl.endTransaction();
        }
    }

    @Override
    public final void stopGrowingBuffers() {
        InputStreamRewinder bufferedStream = (InputStreamRewinder) this.stream;
        synchronized (bufferedStream) {
            // Caps the mark limit at the current buffer size, so the stream stops enlarging its
            // buffer. The stream takes its own lock for this as well.
            bufferedStream.fixMarkLimits();
        }
    }

    @Override
    public final ImageType getImageType() throws IOException {
        InputStream bufferedStream = ((InputStreamRewinder) this.stream).rewindAndGet();
        bufferedStream.reset();
        // Gives ImageType.UNKNOWN when no parser recognises the header.
        return ImageHeaderParserUtils.getType((ArrayList) this.parsers, bufferedStream, (ArrayPool) this.decodeOptions);
    }

    /**
     * Role with a download task in stream, the list adapter in parsers and the row's holder in
     * decodeOptions. The row is removed at its current layout position and then the task is
     * queued; any exception is printed, and one thrown before enqueue leaves the task unqueued.
     */
    @Override
    public final void onConfirm() {
        DownloadTask downloadTask = (DownloadTask) this.stream;
        try {
            CountListTypeToken.trackEpisode(downloadTask.episode);
            ((DownloadAdapter) this.parsers).removeItem(((BaseViewHolder) this.decodeOptions).getLayoutPosition());
            DownloadCenter.getInstance().enqueue(downloadTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
