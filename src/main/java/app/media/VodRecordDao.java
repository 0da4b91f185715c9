/*
 * Gives images read through a rewindable file descriptor their type, orientation and pixels, turns
 * bitmap and GIF drawables into bytes, and reads or deletes rows of the vodRecord table. Which of
 * these works depends on the constructor: the three fields hold a pool, a parser list and a
 * rewinder in one role, a bitmap pool and two transcoders in another, and the database with its
 * adapters in the third. The header readers try each parser in turn on a fresh stream and return
 * the first known answer. The database methods open their own transaction or cursor and close it
 * before returning.
 */
package app.media;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import app.bitmap.ImageReader;
import app.check.Preconditions;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.imagecodec.ImageTypeParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.priletec.shiguang.data.AppDataBase_Impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class VodRecordDao implements ImageReader, ResourceTranscoder {
    /**
     * Array pool, bitmap pool or database, depending on the role.
     */
    public final Object first;
    /**
     * Parser list, bitmap transcoder or insert adapter, depending on the role.
     */
    public Object second;
    /**
     * Descriptor rewinder, GIF transcoder or delete adapter, depending on the role.
     */
    public final Object third;

    public VodRecordDao(AppDataBase_Impl appDataBase_Impl) {
        this.first = appDataBase_Impl;
        this.second = new RecordInsertAdapter(appDataBase_Impl, 5);
        this.third = new RecordDeleteAdapter(appDataBase_Impl, 6);
        new RecordQueryAdapter(appDataBase_Impl, 8);
        new RecordQueryAdapter(appDataBase_Impl, 9);
    }

    public VodRecordDao(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * A null pool or parser list fails before the descriptor is wrapped.
     */
    public VodRecordDao(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool arrayPool) {
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.first = arrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.second = arrayList;
        this.third = new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    /**
     * transcode later casts these fields to GifDrawableBytesTranscoder, BitmapBytesTranscoder and
     * BitmapPool, so the sources passed in must be those types.
     */
    public VodRecordDao(GifDrawableBytesTranscoder transcoderSource, BitmapBytesTranscoder bitmapTranscoderSource, BitmapPool poolSource) {
        this.third = transcoderSource;
        this.second = bitmapTranscoderSource;
        this.first = poolSource;
    }

    @Override
    public final int getOrientation() throws IOException {
        com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.third;
        ArrayPool arrayPool = (ArrayPool) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        int size = arrayList.size();
        // Each parser gets a fresh stream over the same descriptor, and the descriptor is rewound
        // after every attempt, on success or throw, before the next parser runs.
        for (int i = 0; i < size; i++) {
            ImageTypeParser imageTypeParser = (ImageTypeParser) arrayList.get(i);
            RecyclableBufferedInputStream bufferedStream = null;
            int orientation;
            try {
                // The buffered stream borrows byte arrays from the pool, and closing it hands them
                // back.
                bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                // A parser that can't tell gives -1 and the loop moves on; for example, parsers
                // giving -1 and then 6 yield 6.
                orientation = imageTypeParser.getOrientation(bufferedStream, arrayPool);
            } catch (Throwable th) {
                if (bufferedStream != null) {
                    try {
                        bufferedStream.close();
                    } catch (IOException unused) {
                    }
                }
                // Rewinding before the rethrow leaves the descriptor at its start for later reads;
                // the exception ends the loop, so the remaining parsers are not tried.
                rewinder.rewindAndGet();
                throw th;
            }
            try {
                // A failure on close is ignored, since the answer has already been read.
                bufferedStream.close();
            } catch (IOException unused2) {
            }
            rewinder.rewindAndGet();
            if (orientation != -1) {
                return orientation;
            }
        }
        // This is also the result for an empty parser list.
        return -1;
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        // Rewinds the descriptor and decodes straight from it with no pool buffer; with
        // bounds-only options the bitmap is null.
        return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.third).rewindAndGet().getFileDescriptor(), null, options);
    }

    /**
     * Deletes through the delete adapter in one transaction: success is marked only if the adapter
     * returns, so an exception rolls the delete back at endTransaction.
     */
    public final void delete(final VodRecordEntity vodRecordEntity) {
        final AppDataBase_Impl appDataBase_Impl = (AppDataBase_Impl) this.first;
        appDataBase_Impl.assertNotSuspendingTransaction();
        appDataBase_Impl.beginTransaction();
        try {
            ((RecordDeleteAdapter) this.third).handle(vodRecordEntity);
            appDataBase_Impl.setTransactionSuccessful();
        } finally {
            appDataBase_Impl.endTransaction();
        }
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        // A BitmapDrawable's bitmap is wrapped as a pool-backed bitmap resource for the bitmap
        // transcoder, a GIF goes to the GIF transcoder with the original resource, and any other
        // drawable gives null.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapBytesTranscoder) this.second).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.first), options);
        } else if (drawable instanceof GifDrawable) {
            return ((GifDrawableBytesTranscoder) this.third).transcode(resource, options);
        } else {
            return null;
        }
    }

    /**
     * Nothing to cap here: each header read builds its own buffered stream and closes it.
     */
    @Override
    public final void stopGrowingBuffers() {
    }

    @Override
    public final ImageType getImageType() throws IOException {
        com.bumptech.glide.load.data.ParcelFileDescriptorRewinder rewinder = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.third;
        ArrayPool arrayPool = (ArrayPool) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        int size = arrayList.size();
        // Same pattern as getOrientation: a fresh stream for each parser, a rewind after each
        // attempt, and the first type other than UNKNOWN wins.
        for (int i = 0; i < size; i++) {
            ImageTypeParser imageTypeParser = (ImageTypeParser) arrayList.get(i);
            RecyclableBufferedInputStream bufferedStream = null;
            ImageType typeFromStream;
            try {
                bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                typeFromStream = imageTypeParser.getType(bufferedStream);
            } catch (Throwable th) {
                if (bufferedStream != null) {
                    try {
                        bufferedStream.close();
                    } catch (IOException unused) {
                    }
                }
                rewinder.rewindAndGet();
                throw th;
            }
            try {
                bufferedStream.close();
            } catch (IOException unused2) {
            }
            rewinder.rewindAndGet();
            if (typeFromStream != ImageType.UNKNOWN) {
                return typeFromStream;
            }
        }
        // Returned when the list is empty or every parser gives UNKNOWN.
        return ImageType.UNKNOWN;
    }

    public final VodRecordEntity findByVodId(String str) {
        VodRecordEntity vodRecordEntity;
        // One placeholder; a null vodId binds NULL, and `vodId`=NULL is never true in SQL, so that
        // lookup returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from vodRecord where `vodId`=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        AppDataBase_Impl appDataBase_Impl = (AppDataBase_Impl) this.first;
        // Throws if called within a suspending transaction.
        appDataBase_Impl.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(appDataBase_Impl, acquire, false, null);
        try {
            // Each lookup throws if the result lacks that column, so a table without sourceKey or
            // dataJson fails here.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "vodId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sourceKey");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "dataJson");
            // Only the first row is read; with no match the method returns null.
            if (query.moveToFirst()) {
                vodRecordEntity = new VodRecordEntity();
                vodRecordEntity.setId(query.getInt(columnIndexOrThrow));
                if (query.isNull(columnIndexOrThrow2)) {
                    vodRecordEntity.vodId = null;
                } else {
                    vodRecordEntity.vodId = query.getString(columnIndexOrThrow2);
                }
                vodRecordEntity.updateTime = query.getLong(columnIndexOrThrow3);
                if (query.isNull(columnIndexOrThrow4)) {
                    vodRecordEntity.sourceKey = null;
                } else {
                    vodRecordEntity.sourceKey = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    vodRecordEntity.dataJson = null;
                } else {
                    vodRecordEntity.dataJson = query.getString(columnIndexOrThrow5);
                }
            } else {
                vodRecordEntity = null;
            }
            return vodRecordEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
