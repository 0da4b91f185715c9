/*
 * Maps a kind to a Room shared delete statement: kind / 2 picks the table, and kind % 2 picks
 * between clearing the whole table and deleting one id.
 */
package app.media;

import androidx.room.SharedSQLiteStatement;

import com.priletec.shiguang.data.AppDataBase_Impl;

/**
 * The shared write statements of the DAOs, the way Room generates them for @Query deletes: an even
 * kind clears its table, an odd kind deletes the row of one id (bound as argument 1). Kinds 0-1
 * DownloadRecord, 2-3 shortCollect, 4-5 shortRecord, 6-7 shortLike, 8-9 vodRecord.
 */
public final class RecordQueryAdapter extends SharedSQLiteStatement {
    public final int kind;

    public RecordQueryAdapter(AppDataBase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // kind / 2 + 1 turns kinds 0-9 into insert kinds 1-5. Kind 5 gives 5 / 2 + 1 = 3,
        // shortRecord, and because 5 is odd the statement deletes by id.
        String table = tableOf(kind / 2 + 1);
        return kind % 2 == 0 ? "DELETE FROM `" + table + "`" : "DELETE FROM `" + table + "` WHERE `id` = ?";
    }

    /**
     * The table of an insertion adapter kind: 1 DownloadRecord, 2 shortCollect, 3 shortRecord,
     * 4 shortLike, 5 vodRecord.
     */
    static String tableOf(int insertKind) {
        switch (insertKind) {
            case 1:
                return "DownloadRecord";
            case 2:
                return "shortCollect";
            case 3:
                return "shortRecord";
            case 4:
                return "shortLike";
            // Every kind outside 1-4 falls through to vodRecord.
            default:
                return "vodRecord";
        }
    }
}
