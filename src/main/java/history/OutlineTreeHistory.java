/*
 * Room entity keyed by user and root together, so each pair has one saved row.
 */
package history;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A row of `outline_tree_history`: the expanded outline nodes and the last opened node of one
 * user under one outline root.
 */
@Entity(tableName = "outline_tree_history", primaryKeys = {"user_id", "root_id"})
public class OutlineTreeHistory {
    // Stored as text and never null. The entity does not parse it.
    @NonNull
    @ColumnInfo(name = "expand_ids")
    public String expandIds;

    @ColumnInfo(name = "user_id")
    public long userId;

    @ColumnInfo(name = "root_id")
    public long rootId;

    // A plain long, so it is never null.
    @ColumnInfo(name = "last_id")
    public long lastId;

    public OutlineTreeHistory(@NonNull String expandIds, long userId, long rootId, long lastId) {
        this.expandIds = expandIds;
        this.userId = userId;
        this.rootId = rootId;
        this.lastId = lastId;
    }
}
