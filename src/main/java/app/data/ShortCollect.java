package app.data;

import androidx.room.Entity;

/**
 * A Room entity of a favoured short drama (table shortCollect).
 */
@Entity(tableName = "shortCollect")
public class ShortCollect extends ShortVodEntity {
}
