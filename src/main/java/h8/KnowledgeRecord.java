/*
 * Room entity for one stored input. The constructor leaves its id null.
 */
package h8;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of `input_record`: what a user put in for a question (the knowledge JSON with its error
 * indexes) and when; the id is given by the database on insert.
 */
@Entity(tableName = "input_record")
public class KnowledgeRecord {
    @ColumnInfo(name = "user_id")
    public long userId;

    @NonNull
    @ColumnInfo(name = "question")
    public String question;

    /**
     * May be null, in which case it is stored as NULL.
     */
    @ColumnInfo(name = "answer")
    public String answer;

    @ColumnInfo(name = "timestamp")
    public long timestamp;

    /**
     * Boxed, so an unsaved record has a null id. Inserted as NULL, it lets SQLite assign the next
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long id;

    public KnowledgeRecord(long userId, long timestamp, @NonNull String question, String answer) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.question = question;
        this.answer = answer;
    }
}
