/*
 * Declares the columns shared by the short-drama history, favourite and like tables. Each entity
 * subclass adds only its table name, and DownloadManager maps rows into these fields by column
 * name.
 */
package app.data;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/**
 * The columns shared by the three short-drama tables (shortRecord, shortCollect, shortLike): one
 * row per drama, newest updateTime first in the lists.
 */
public abstract class ShortVodEntity {
    /**
     * Room assigns the id on insert when it is 0; the field is private, so Room reads and writes
     * it through getId and setId.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "updateTime")
    public long updateTime;
    @ColumnInfo(name = "shortId")
    public String shortId;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "pic")
    public String pic;
    @ColumnInfo(name = "playUrl")
    public String playUrl;
    @ColumnInfo(name = "shortPlayer")
    public String shortPlayer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
