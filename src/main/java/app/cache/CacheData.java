/*
 * Room entity mapping one string key to one string body; the key is the primary key, so one row
 * per key.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the `cache` table: a JSON body stored under a key, such as the unfinished answers of
 * an exam under "exam-{userId}-{examId}".
 */
@Entity(tableName = "cache")
public class CacheData {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    public String key;

    /**
     * The field is named body but its column is value, so queries must name value.
     */
    @NonNull
    @ColumnInfo(name = "value")
    public String body;

    public CacheData(@NonNull String key, @NonNull String body) {
        this.key = key;
        this.body = body;
    }
}
