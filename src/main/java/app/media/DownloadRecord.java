/*
 * Room row for one downloaded video: each public field maps to the column of the same name, and
 * updateTime is stored as a long.
 */
package app.media;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import java.io.Serializable;

public class DownloadRecord implements Serializable {
    /**
     * Room generates the key on insert while id is still 0, which is its default before the record
     * is saved.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "vodId")
    public String vodId;
    @ColumnInfo(name = "vodTypeId")
    public String vodTypeId;
    @ColumnInfo(name = "playFlag")
    public String playFlag;
    @ColumnInfo(name = "playUrl")
    public String playUrl;
    @ColumnInfo(name = "playNote")
    public String playNote;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "picUrl")
    public String picUrl;
    @ColumnInfo(name = "updateTime")
    public long updateTime;
    @ColumnInfo(name = "filePath")
    public String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
