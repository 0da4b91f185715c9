package app.dao;

import androidx.room.Entity;

import app.data.ShortVodEntity;

/**
 * A Room entity of the short-drama watch history (table shortRecord).
 */
@Entity(tableName = "shortRecord")
public class VodHistoryRecord extends ShortVodEntity {
}
