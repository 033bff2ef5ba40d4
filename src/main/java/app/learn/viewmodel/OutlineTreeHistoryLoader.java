/*
 * Reads the outline tree history for one user and root when subscribed and emits one
 * OutlineTreeHistory. The Room database comes from the static AppDB.instance, or is built and
 * stored there when absent. The query then runs by hand through the DAO's RoomDatabase, each row
 * becomes an OutlineTreeHistory, and the first row wins. When nothing matches, a default history
 * for the same ids is emitted, so subscribers get a value unless reading throws, which RxJava
 * delivers as an error.
 */
package app.learn.viewmodel;

import android.database.Cursor;

import androidx.activity.k_2;

import com.evtano.learn.App;
import com.evtano.learn.dao.AppDB;

import history.OutlineTreeHistory;
import dao.OutlineTreeHistoryDao;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Load history from db
 */
public final class OutlineTreeHistoryLoader implements ObservableOnSubscribe {
    public final long userId;
    public final long rootId;

    public OutlineTreeHistoryLoader(long userId, long rootId) {
        this.userId = userId;
        this.rootId = rootId;
    }

    @Override public final void subscribe(ObservableEmitter emitter) {
        long userId = this.userId;
        long rootId = this.rootId;
        OutlineTreeHistory history;
        AppDB db = AppDB.instance;
        if (db == null) {
            // The built database allows main-thread queries and is kept in AppDB.instance, so
            // later loads reuse it.
            RoomDatabase.Builder<AppDB> builder = Room.databaseBuilder(App.Companion.getInstance().getApplicationContext(), AppDB.class, "Learn.db");
            builder.allowMainThreadQueries();
            db = (AppDB) builder.build();
            AppDB.instance = db;
        }

        OutlineTreeHistoryDao dao = (OutlineTreeHistoryDao) db.getOutlineTreeHistoryDao();
        // The 2 is the number of ? arguments; bindLong positions start at 1, in the order user_id,
        // root_id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM outline_tree_history WHERE user_id = ? AND root_id = ? ", 2);
        query.bindLong(1, userId);
        query.bindLong(2, rootId);
        RoomDatabase database = dao.db;
        // Room throws here if the call runs inside a suspending transaction, before the blocking
        // query starts.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        ArrayList<OutlineTreeHistory> histories;
        try {
            // Column indexes are looked up by name once; a missing column throws, and the finally
            // block still closes the cursor and releases the query.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int rootIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_id");
            int expandIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expand_ids");
            int lastIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_id");
            histories = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long rowUserId = cursor.getLong(userIdIndex);
                long rowRootId = cursor.getLong(rootIdIndex);
                String expandIds = cursor.getString(expandIdsIndex);
                long lastId = cursor.getLong(lastIdIndex);
                // The constructor takes expand_ids first, then user id, root id and last id.
                histories.add(new OutlineTreeHistory(expandIds, rowUserId, rowRootId, lastId));
            }
        } finally {
            cursor.close();
            query.release();
        }

        OutlineTreeHistory result;
        if (histories.isEmpty()) {
            // No matching row: same user and root, empty expand ids and last id 0.
            result = new OutlineTreeHistory("", userId, rootId, 0L);
        } else {
            // If several rows match, only the first one the cursor returned is used.
            result = (OutlineTreeHistory) CollectionsKt.first(histories);
        }

        history = result;
        emitter.onNext(history);
    }
}
