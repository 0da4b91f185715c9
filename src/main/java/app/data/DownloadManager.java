/*
 * Reads and writes the app's Room tables with hand-written queries. Each query method acquires a
 * RoomSQLiteQuery, binds its arguments, runs it through DBUtil.query and maps each cursor row by
 * column name, then closes the cursor and releases the query in finally. Writes go through the DAO
 * adapters inside runInTransaction. Film history is stored as JSON and decoded with Gson, and the
 * three short-drama tables share the ShortVodEntity columns and one lookup. start and pause
 * forward a task to the DownloadEngine instance.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.dao.VodHistoryRecord;
import app.download.engine.DownloadEngine;
import app.media.BannerClickListener;
import app.media.DownloadRecord;
import app.media.ImageStreamReader;
import app.media.RecordDeleteAdapter;
import app.media.RecordInsertAdapter;
import app.media.VodRecordEntity;
import app.video.DownloadTask;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.data.AppDataBase;

import java.util.ArrayList;

/**
 * The app's storage helpers over AppDataBase (downloads, film history, short-drama history,
 * favourites and likes) and the entry of the downloading list into the download engine. The
 * screens call them on the main thread.
 */
public final class DownloadManager {
    /**
     * Created eagerly; only start and pause need the instance, because the storage helpers are
     * static.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Keeps the episode lists and the base64 poster out of the history JSON of a VodInfo: the
     * history only restores the line, episode and player settings.
     */
    public static final ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // Only fields declared by VodInfo itself are skipped; fields with the same names in
            // other classes are still written.
            String name = field.getName();
            return field.getDeclaringClass() == VodInfo.class
                    && (name.equals("seriesMap") || name.equals("seriesFlags") || name.equals("vodPicBase64"));
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Starts (or restarts) the download of a task. */
    public void start(DownloadTask task) {
        // Delegates to DownloadEngine's single instance; this class keeps no download state of its
        // own.
        DownloadEngine.getInstance().start(task);
    }

    /** Pauses a running download; start carries on from the segments already saved. */
    public void pause(DownloadTask task) {
        DownloadEngine.getInstance().pause(task);
    }

    // ---- DownloadRecord ----

    /** The download record of the episode (film, line and episode url), or null. */
    public static DownloadRecord findRecord(VodInfo vodInfo) {
        // Matching all three columns keeps apart the episodes of one film and the same episode on
        // another line; limit 1 returns a single record even if several rows match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "select * from DownloadRecord where vodId = ? and playFlag = ? and playUrl = ? limit 1", 3);
        // bind turns a null field into SQL NULL, and since "= NULL" never matches in SQL, a
        // VodInfo with a null id, line or url finds no record.
        bind(query, 1, vodInfo.id);
        bind(query, 2, vodInfo.playFlag);
        bind(query, 3, vodInfo.playUrl);
        ArrayList<DownloadRecord> records = queryDownloads(query);
        return records.isEmpty() ? null : records.get(0);
    }

    /** Every download record, newest first. */
    public static ArrayList<DownloadRecord> queryAll() {
        return queryDownloads(RoomSQLiteQuery.acquire("select * from DownloadRecord order by updateTime desc", 0));
    }

    /** Every download record in the order they were queued. */
    public static ArrayList<DownloadRecord> getDownloadRecords() {
        return queryDownloads(RoomSQLiteQuery.acquire("select * from DownloadRecord order by updateTime asc", 0));
    }

    /** Every download record, for counting done and pending ones. */
    public static ArrayList<DownloadRecord> getDownloadList() {
        return queryAll();
    }

    /** Deletes the download record with this id. */
    public static void delete(long id) {
        // Deletion needs only the primary key, so a bare record with just the id set is passed to
        // the delete adapter held in the DAO's parsers field.
        ImageStreamReader dao = AppDataBase.getInstance().downloadRecordDao();
        DownloadRecord record = new DownloadRecord();
        record.setId((int) id);
        // runInTransaction commits the delete as one transaction and rolls it back if the adapter
        // throws.
        AppDataBase.getInstance().runInTransaction(() -> ((RecordDeleteAdapter) dao.parsers).handle(record));
    }

    private static ArrayList<DownloadRecord> queryDownloads(RoomSQLiteQuery query) {
        RoomDatabase db = AppDataBase.getInstance();
        // Room's check that a blocking query does not run inside a suspending transaction; it
        // throws if it does.
        db.assertNotSuspendingTransaction();
        // The cursor is read in place (maybeCopy false) with no cancellation signal.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // getCount sizes the list up front, so adding rows never regrows it.
            ArrayList<DownloadRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadRecord record = new DownloadRecord();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column, rather than reading the wrong one.
                record.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
                record.vodId = text(cursor, "vodId");
                record.vodTypeId = text(cursor, "vodTypeId");
                record.playFlag = text(cursor, "playFlag");
                record.playUrl = text(cursor, "playUrl");
                record.playNote = text(cursor, "playNote");
                record.name = text(cursor, "name");
                record.picUrl = text(cursor, "picUrl");
                record.updateTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updateTime"));
                record.filePath = text(cursor, "filePath");
                list.add(record);
            }
            return list;
        } finally {
            // Closing and releasing in finally return the query to Room's shared pool even when
            // mapping throws; a released query must not be used again.
            cursor.close();
            query.release();
        }
    }

    // ---- vodRecord ----

    /** The stored play state of a film (line, episode, player settings), or null. */
    public static VodInfo getHistory(String vodId) {
        // A film with no row gives null without any parse; otherwise only dataJson is decoded into
        // the VodInfo.
        VodRecordEntity record = AppDataBase.getInstance().vodRecordDao().findByVodId(vodId);
        return record == null ? null : new Gson().fromJson(record.dataJson, VodInfo.class);
    }

    /** One page of the film history, newest first. */
    public static ArrayList<VodInfo> queryRecords(int page, int pageSize) {
        RoomDatabase db = AppDataBase.getInstance();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select dataJson from vodRecord order by updateTime desc LIMIT ? OFFSET ?", 2);
        query.bindLong(1, pageSize);
        // page is 1-based: page 3 with pageSize 20 binds LIMIT 20 OFFSET 40, which is rows 41 to
        // 60. The cast to long comes before the multiplication, so a large product does not
        // overflow int.
        query.bindLong(2, (long) (page - 1) * pageSize);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            ArrayList<VodInfo> list = new ArrayList<>(cursor.getCount());
            // One Gson is reused for every row of the page.
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                // Rows with a NULL dataJson are skipped, so a page can hold fewer than pageSize
                // items.
                if (!cursor.isNull(0)) {
                    list.add(gson.fromJson(cursor.getString(0), VodInfo.class));
                }
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // ---- shortRecord, shortCollect, shortLike ----

    /** The history row of this short drama, or null. */
    public static VodHistoryRecord toHistoryRecord(ShortVodListBean.ShortVod vod) {
        // Each lookup passes a fresh empty entity of its own table's type for findShort to fill.
        return findShort("shortRecord", vod.getShortId(), new VodHistoryRecord());
    }

    /** The favourite row of this short drama, or null. */
    public static ShortCollect findFavorite(ShortVodListBean.ShortVod vod) {
        return findShort("shortCollect", vod.getShortId(), new ShortCollect());
    }

    /** The like row of this short drama, or null. */
    public static ShortFavorEntity findShortFavorite(ShortVodListBean.ShortVod vod) {
        return findShort("shortLike", vod.getShortId(), new ShortFavorEntity());
    }

    /** Stores the short drama as favoured. */
    public static void addFavorite(ShortVodListBean.ShortVod vod) {
        BannerClickListener dao = AppDataBase.getInstance().getShortCollectDao();
        ShortCollect row = fill(new ShortCollect(), vod);
        // The insert adapter is the one held in the DAO's second field, and delete uses the
        // adapter in its third field.
        AppDataBase.getInstance().runInTransaction(() -> ((RecordInsertAdapter) dao.second).insertAndReturnId(row));
    }

    /** Removes the short drama from the favourites. */
    public static void delete(ShortVodListBean.ShortVod vod) {
        // The row is looked up first because deletion goes by its primary key, so removing a drama
        // that is not favoured does nothing.
        ShortCollect row = findFavorite(vod);
        if (row != null) {
            BannerClickListener dao = AppDataBase.getInstance().getShortCollectDao();
            AppDataBase.getInstance().runInTransaction(() -> ((RecordDeleteAdapter) dao.third).handle(row));
        }
    }

    /** Stores the short drama as liked. */
    public static void addShortFavorite(ShortVodListBean.ShortVod vod) {
        FavorDatabase dao = AppDataBase.getInstance().getFavorDatabase();
        ShortFavorEntity row = fill(new ShortFavorEntity(), vod);
        // Likes go through the insertion adapter of FavorDatabase rather than the favourites DAO.
        AppDataBase.getInstance().runInTransaction(() -> dao.insertionAdapter.insertAndReturnId(row));
    }

    /**
     * updateTime is stamped with the current time, which the findShort ordering and the
     * newest-first lists sort by.
     */
    private static <T extends ShortVodEntity> T fill(T row, ShortVodListBean.ShortVod vod) {
        row.shortId = vod.getShortId();
        row.name = vod.getShortTitle();
        row.pic = vod.getShortPic();
        row.playUrl = vod.getShortPlayUrl();
        row.shortPlayer = vod.getShortPlayer();
        row.updateTime = System.currentTimeMillis();
        return row;
    }

    /** Reads the newest row of a short-drama table for one shortId into row, or returns null. */
    private static <T extends ShortVodEntity> T findShort(String table, String shortId, T row) {
        RoomDatabase db = AppDataBase.getInstance();
        // The table name is spliced into the SQL text because placeholders can only bind values;
        // the callers here pass only the three fixed table names.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from `" + table + "` where shortId = ? order by updateTime desc limit 1", 1);
        bind(query, 1, shortId);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // moveToFirst is false for an empty result, so a drama with no row returns null and
            // the passed entity is discarded.
            if (!cursor.moveToFirst()) {
                return null;
            }
            row.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
            row.updateTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updateTime"));
            row.shortId = text(cursor, "shortId");
            row.name = text(cursor, "name");
            row.pic = text(cursor, "pic");
            row.playUrl = text(cursor, "playUrl");
            row.shortPlayer = text(cursor, "shortPlayer");
            return row;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Null values are bound as SQL NULL through bindNull rather than passed to bindString.
     */
    private static void bind(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    /**
     * Keeps SQL NULL apart from text: NULL columns come back as Java null instead of whatever
     * getString would give.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
