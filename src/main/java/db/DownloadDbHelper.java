/*
 * Opens video_download.db and creates its one task-state table on first use. The columns hold
 * progress, segment counts, file and cover paths, and the vod details shown with each task.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download engine's own table of task states, video_download_info (one row per video_url),
 * in the database file video_download.db.
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public DownloadDbHelper(Context context) {
        super(context, "video_download.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again after its drop. video_url has no UNIQUE
        // constraint, so one row per url holds only as long as the code that writes rows checks
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS video_download_info ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, video_url TEXT, mime_type TEXT, download_time BIGINT,"
                + " percent REAL, task_state INTEGER, video_type INTEGER, cached_length BIGINT, total_length BIGINT,"
                + " cached_ts INTEGER, total_ts INTEGER, completed BOOLEAN, file_name TEXT, file_path TEXT,"
                + " cover_url TEXT, cover_path TEXT, video_title TEXT, video_download_id BIGINT,"
                + " video_download_vod_id TEXT, video_download_name TEXT, video_download_play_flag TEXT,"
                + " video_download_play_note TEXT, video_download_pic_url TEXT, group_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change deletes every stored task state instead of migrating it, so raising
        // VERSION clears all saved rows.
        db.execSQL("DROP TABLE IF EXISTS video_download_info");
        onCreate(db);
    }
}
