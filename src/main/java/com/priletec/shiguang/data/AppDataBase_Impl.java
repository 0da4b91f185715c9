/*
 * Implements AppDataBase by hand, the way Room generates it. createOpenHelper builds the callback
 * that creates the five tables, drops them by the names in SCHEMA, and checks each existing table
 * against SCHEMA's column strings. The identity hash is written at creation and compared on later
 * opens. The invalidation tracker watches all five tables, and clearAllTables empties them in one
 * transaction. Each DAO is created once, under a lock on this instance, the first time its getter
 * is called.
 */
package com.priletec.shiguang.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.FavorDatabase;
import app.media.BannerClickListener;
import app.media.HistoryDao;
import app.media.ImageStreamReader;
import app.media.RecordDeleteAdapter;
import app.media.RecordInsertAdapter;
import app.media.VodRecordDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The implementation of AppDataBase, written the way Room generates it: the schema (version 1),
 * the open helper that creates and validates it, the invalidation tracker and the DAOs, each made
 * once on first use.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Written into Room's master table when the tables are created and passed as both the identity
     * and legacy hash. On each open Room compares it with the stored row and refuses a file whose
     * hash differs.
     */
    private static final String IDENTITY_HASH = "5f0d1c3e8a7b4c2d9e6f1a0b3c4d5e6f";
    /**
     * The three short-drama tables share exactly these columns. SCHEMA repeats them per table, and
     * the two must agree, or a freshly created file fails validation.
     */
    private static final String SHORT_COLUMNS = "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateTime` INTEGER NOT NULL, `shortId` TEXT, `name` TEXT, `pic` TEXT, `playUrl` TEXT, `shortPlayer` TEXT)";
    /** Each table with its columns as name:type:notNull:primaryKeyPosition. */
    private static final String[][] SCHEMA = {
            {"vodRecord", "id:INTEGER:1:1", "vodId:TEXT:0:0", "updateTime:INTEGER:1:0", "sourceKey:TEXT:0:0", "dataJson:TEXT:0:0"},
            {"shortRecord", "id:INTEGER:1:1", "updateTime:INTEGER:1:0", "shortId:TEXT:0:0", "name:TEXT:0:0", "pic:TEXT:0:0", "playUrl:TEXT:0:0", "shortPlayer:TEXT:0:0"},
            {"shortCollect", "id:INTEGER:1:1", "updateTime:INTEGER:1:0", "shortId:TEXT:0:0", "name:TEXT:0:0", "pic:TEXT:0:0", "playUrl:TEXT:0:0", "shortPlayer:TEXT:0:0"},
            {"shortLike", "id:INTEGER:1:1", "updateTime:INTEGER:1:0", "shortId:TEXT:0:0", "name:TEXT:0:0", "pic:TEXT:0:0", "playUrl:TEXT:0:0", "shortPlayer:TEXT:0:0"},
            {"DownloadRecord", "id:INTEGER:1:1", "vodId:TEXT:0:0", "vodTypeId:TEXT:0:0", "playFlag:TEXT:0:0", "playUrl:TEXT:0:0", "playNote:TEXT:0:0", "name:TEXT:0:0", "picUrl:TEXT:0:0", "updateTime:INTEGER:1:0", "filePath:TEXT:0:0"},
    };

    /**
     * Each DAO is null until its getter first runs. volatile lets the unlocked null check in those
     * getters see a DAO built by another thread.
     */
    private volatile VodRecordDao _vodRecordDao;
    private volatile HistoryDao _historyDao;
    private volatile BannerClickListener _shortCollectDao;
    private volatile FavorDatabase _favorDatabase;
    private volatile ImageStreamReader _downloadRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version recorded in a new file.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // No table refers to another, so the order of creation is free. IF NOT EXISTS
                // keeps a rerun over existing tables from failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `vodRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vodId` TEXT, `updateTime` INTEGER NOT NULL, `sourceKey` TEXT, `dataJson` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `shortRecord` " + SHORT_COLUMNS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `shortCollect` " + SHORT_COLUMNS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `shortLike` " + SHORT_COLUMNS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vodId` TEXT, `vodTypeId` TEXT, `playFlag` TEXT, `playUrl` TEXT, `playNote` TEXT, `name` TEXT, `picUrl` TEXT, `updateTime` INTEGER NOT NULL, `filePath` TEXT)");
                // The master table and its hash row are written in the same pass as the tables,
                // because the next open reads that hash back to verify the file.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops exactly the tables named in SCHEMA. A table created above but missing from
                // SCHEMA would survive a destructive migration.
                for (String[] table : SCHEMA) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
                }
                // mCallbacks is null when the builder was given no callbacks. getInstance adds
                // none, so for the app's instance these loops do nothing.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open connection for the base class and sets up change tracking on it
                // before any user callback runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Rebuilds the expected columns from SCHEMA. For example, "id:INTEGER:1:1" becomes
                // column id, type INTEGER, not null, first primary-key column; "vodId:TEXT:0:0"
                // becomes a nullable TEXT outside the key. No defaults, foreign keys or indices
                // are expected.
                for (String[] table : SCHEMA) {
                    Map<String, TableInfo.Column> columns = new HashMap<>();
                    for (int i = 1; i < table.length; i++) {
                        String[] c = table[i].split(":");
                        columns.put(c[0], new TableInfo.Column(c[0], c[1], "1".equals(c[2]), Integer.parseInt(c[3]), null, TableInfo.CREATED_FROM_ENTITY));
                    }
                    TableInfo expected = new TableInfo(table[0], columns, new HashSet<>(), new HashSet<>());
                    TableInfo existing = TableInfo.read(db, table[0]);
                    // Stops at the first table that differs. The false result makes Room refuse to
                    // open, with this text showing the expected and found tables.
                    if (!expected.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, table[0] + "\n Expected:\n" + expected + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Uses the file name and helper factory from the builder's configuration, which is
        // "app_database.db" from getInstance.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks all five tables so observers of any of them get notified. The empty maps mean no
        // shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
                "vodRecord", "shortRecord", "shortCollect", "shortLike", "DownloadRecord");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so the tables are emptied together or not at
            // all.
            super.beginTransaction();
            for (String[] table : SCHEMA) {
                db.execSQL("DELETE FROM `" + table[0] + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, even when a delete failed, so the write-ahead log
            // is folded back into the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when this call was itself
            // made inside an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VodRecordDao vodRecordDao() {
        if (_vodRecordDao == null) {
            synchronized (this) {
                if (_vodRecordDao == null) {
                    _vodRecordDao = new VodRecordDao(this);
                }
            }
        }
        return _vodRecordDao;
    }

    @Override
    public HistoryDao historyDao() {
        if (_historyDao == null) {
            synchronized (this) {
                if (_historyDao == null) {
                    _historyDao = new HistoryDao(this);
                }
            }
        }
        return _historyDao;
    }

    @Override
    public BannerClickListener getShortCollectDao() {
        if (_shortCollectDao == null) {
            synchronized (this) {
                if (_shortCollectDao == null) {
                    _shortCollectDao = new BannerClickListener(this);
                }
            }
        }
        return _shortCollectDao;
    }

    @Override
    public FavorDatabase getFavorDatabase() {
        if (_favorDatabase == null) {
            synchronized (this) {
                if (_favorDatabase == null) {
                    _favorDatabase = new FavorDatabase(this);
                }
            }
        }
        return _favorDatabase;
    }

    /**
     * The DownloadRecord DAO keeps its deletion adapter first, the database second and its
     * insertion adapter third.
     */
    @Override
    public ImageStreamReader downloadRecordDao() {
        if (_downloadRecordDao == null) {
            synchronized (this) {
                if (_downloadRecordDao == null) {
                    _downloadRecordDao = new ImageStreamReader(new RecordDeleteAdapter(this, 2), this, new RecordInsertAdapter(this, 1));
                }
            }
        }
        return _downloadRecordDao;
    }
}
