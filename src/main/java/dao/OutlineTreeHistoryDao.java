/*
 * Room access to saved outline state. It is an abstract class rather than an interface, which lets
 * it hold the database field. find gives an empty list when the user and root pair has nothing
 * saved, and at most one row otherwise, since the pair is the key.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import history.OutlineTreeHistory;

import java.util.List;

/**
 * The `outline_tree_history` table: one row per user and outline root. Saving the pair again
 * replaces its row. The database is kept in {@link #db} for callers that run the query themselves.
 */
@Dao
public abstract class OutlineTreeHistoryDao {
    public final RoomDatabase db;

    public OutlineTreeHistoryDao(RoomDatabase db) {
        this.db = db;
    }

    @Query("SELECT * FROM outline_tree_history WHERE user_id = :userId AND root_id = :rootId")
    public abstract List<OutlineTreeHistory> find(long userId, long rootId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void save(OutlineTreeHistory history);
}
