/*
 * Gives Room the insert statement for the table chosen by kind and binds one entity to it.
 * createQuery and bind must agree on column order, because placeholders are filled by position and
 * position 1 is always the id. DownloadRecord and vodRecord each have their own columns, while the
 * three short tables share one column set and take their table name from
 * RecordQueryAdapter.tableOf. Any change to a column list has to be made in both methods.
 */
package app.media;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.ShortVodEntity;

import com.priletec.shiguang.data.AppDataBase_Impl;

/**
 * The insertion adapters of the app's tables, the way Room generates them: kind 1 DownloadRecord,
 * 2 shortCollect, 3 shortRecord, 4 shortLike, 5 vodRecord. Rows are inserted or replaced; an id
 * of 0 lets the database assign the key.
 */
public final class RecordInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public RecordInsertAdapter(AppDataBase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key; any other
                // id replaces the row with that id.
                return "INSERT OR REPLACE INTO `DownloadRecord` (`id`,`vodId`,`vodTypeId`,`playFlag`,`playUrl`,`playNote`,`name`,`picUrl`,`updateTime`,`filePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `vodRecord` (`id`,`vodId`,`updateTime`,`sourceKey`,`dataJson`) VALUES (nullif(?, 0),?,?,?,?)";
            default:
                // Kinds 2 to 4 get shortCollect, shortRecord and shortLike through tableOf.
                return "INSERT OR REPLACE INTO `" + RecordQueryAdapter.tableOf(kind) + "` (`id`,`updateTime`,`shortId`,`name`,`pic`,`playUrl`,`shortPlayer`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 1: {
                DownloadRecord record = (DownloadRecord) entity;
                // Positions follow the column list of case 1 in createQuery: 1 id, 2 vodId, and so
                // on up to 10 filePath.
                statement.bindLong(1, record.getId());
                bindText(statement, 2, record.vodId);
                bindText(statement, 3, record.vodTypeId);
                bindText(statement, 4, record.playFlag);
                bindText(statement, 5, record.playUrl);
                bindText(statement, 6, record.playNote);
                bindText(statement, 7, record.name);
                bindText(statement, 8, record.picUrl);
                // updateTime is a primitive and is always bound as a number, never as NULL.
                statement.bindLong(9, record.updateTime);
                bindText(statement, 10, record.filePath);
                return;
            }
            case 5: {
                VodRecordEntity record = (VodRecordEntity) entity;
                // 1 id, 2 vodId, 3 updateTime, 4 sourceKey, 5 dataJson, as in case 5 of
                // createQuery.
                statement.bindLong(1, record.getId());
                bindText(statement, 2, record.vodId);
                statement.bindLong(3, record.updateTime);
                bindText(statement, 4, record.sourceKey);
                bindText(statement, 5, record.dataJson);
                return;
            }
            default: {
                // Every kind other than 1 and 5 expects a ShortVodEntity; any other type throws
                // ClassCastException at this cast.
                ShortVodEntity record = (ShortVodEntity) entity;
                statement.bindLong(1, record.getId());
                statement.bindLong(2, record.updateTime);
                bindText(statement, 3, record.shortId);
                bindText(statement, 4, record.name);
                bindText(statement, 5, record.pic);
                bindText(statement, 6, record.playUrl);
                bindText(statement, 7, record.shortPlayer);
            }
        }
    }

    /** Binds a text column; null becomes SQL NULL. */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
