/*
 * Builds one Room delete statement for the table chosen by kind and binds the entity's id as its
 * only argument. The kind is one higher than the matching insert kind, hence the minus one.
 */
package app.media;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.ShortVodEntity;

import com.priletec.shiguang.data.AppDataBase_Impl;

/**
 * The deletion adapters of the app's tables, the way Room generates them; a row is deleted by its
 * primary key. Kind 2 DownloadRecord, 3 shortCollect, 4 shortRecord, 5 shortLike, 6 vodRecord.
 */
public final class RecordDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public RecordDeleteAdapter(AppDataBase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Kind 3 gives tableOf(2), shortCollect, so the statement deletes the shortCollect row
        // with the bound id.
        return "DELETE FROM `" + RecordQueryAdapter.tableOf(kind - 1) + "` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 2:
                statement.bindLong(1, ((DownloadRecord) entity).getId());
                return;
            case 6:
                statement.bindLong(1, ((VodRecordEntity) entity).getId());
                return;
            default:
                // Kinds 3 to 5, the three short tables, all hold ShortVodEntity rows.
                statement.bindLong(1, ((ShortVodEntity) entity).getId());
        }
    }
}
