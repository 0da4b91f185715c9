/*
 * Room maps each public field to the column named in its ColumnInfo; id stays private and is read
 * and written through getId and setId.
 */
package app.media;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A Room entity of the film watch history (table vodRecord): the played VodInfo as JSON, one row
 * per vodId.
 */
@Entity(tableName = "vodRecord")
public class VodRecordEntity implements Serializable {
    /**
     * With autoGenerate, an id of 0 on insert lets the database pick the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "vodId")
    public String vodId;
    @ColumnInfo(name = "updateTime")
    public long updateTime;
    @ColumnInfo(name = "sourceKey")
    public String sourceKey;
    @ColumnInfo(name = "dataJson")
    public String dataJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
