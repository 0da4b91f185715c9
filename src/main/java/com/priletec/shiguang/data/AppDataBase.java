/*
 * Gives the app one lazily built Room database through getInstance and declares the DAO accessors
 * that the implementation class fills in.
 */
package com.priletec.shiguang.data;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.FavorDatabase;
import app.media.BannerClickListener;
import app.media.HistoryDao;
import app.media.ImageStreamReader;
import app.media.VodRecordDao;

import com.priletec.shiguang.base.App;

/**
 * The app's Room database (file "app_database.db"): vodRecord (film history), shortRecord (short
 * drama history), shortCollect (favoured short dramas), shortLike (liked short dramas) and
 * DownloadRecord (downloads). Its implementation is AppDataBase_Impl. The screens read it on the
 * main thread, so main-thread queries are allowed.
 */
public abstract class AppDataBase extends RoomDatabase {
    /**
     * The volatile field and the second null check inside the lock make two threads racing on
     * first use build only one database, and let later readers see it fully built.
     */
    private static volatile AppDataBase instance;

    public static AppDataBase getInstance() {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // Reads App.context, so it must be set before the first call. No migrations
                    // are added, so the database is always opened at the schema the implementation
                    // defines.
                    instance = Room.databaseBuilder(App.context, AppDataBase.class, "app_database.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    /** The DAO of vodRecord. */
    public abstract VodRecordDao vodRecordDao();

    /** The DAO of shortRecord. */
    public abstract HistoryDao historyDao();

    /** The DAO of shortCollect. */
    public abstract BannerClickListener getShortCollectDao();

    /** The DAO of shortLike. */
    public abstract FavorDatabase getFavorDatabase();

    /** The DAO of DownloadRecord. */
    public abstract ImageStreamReader downloadRecordDao();
}
