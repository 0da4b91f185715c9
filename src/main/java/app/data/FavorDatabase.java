/*
 * Holds the adapters Room uses for the shortLike table, each built against the same
 * AppDataBase_Impl; DownloadManager stores likes through insertionAdapter and runs the like
 * queries itself.
 */
package app.data;

import app.media.RecordDeleteAdapter;
import app.media.RecordInsertAdapter;
import app.media.RecordQueryAdapter;

import com.priletec.shiguang.data.AppDataBase_Impl;

/**
 * The DAO of the shortLike table (liked short dramas), the way Room generates it; queries are run
 * by DownloadManager.
 */
public final class FavorDatabase {
    public final AppDataBase_Impl database;
    public final RecordInsertAdapter insertionAdapter;
    public final RecordDeleteAdapter deletionAdapter;

    public FavorDatabase(AppDataBase_Impl database) {
        this.database = database;
        this.insertionAdapter = new RecordInsertAdapter(database, 4);
        this.deletionAdapter = new RecordDeleteAdapter(database, 5);
        new RecordQueryAdapter(database, 6);
        new RecordQueryAdapter(database, 7);
    }
}
