package app.data;

import androidx.room.Entity;

/**
 * A Room entity of a liked short drama (table shortLike).
 */
@Entity(tableName = "shortLike")
public class ShortFavorEntity extends ShortVodEntity {
}
