package app.learn.viewmodel;

import android.database.Cursor;

import androidx.activity.k_2;

import com.evtano.learn.App;
import com.evtano.learn.dao.AppDB;

import history.OutlineTreeHistory;
import dao.OutlineTreeHistoryDao;

import ja.n_2;

import m9.j_2;

import java.util.ArrayList;

/**
 * Load history from db
 */
public final class OutlineTreeHistoryLoader implements j_2 {
    public final long userId;
    public final long rootId;

    public OutlineTreeHistoryLoader(long userId, long rootId) {
        this.userId = userId;
        this.rootId = rootId;
    }

    @Override public final void a(x9.e.a_2 emitter) {
        long userId = this.userId;
        long rootId = this.rootId;
        OutlineTreeHistory history;
        AppDB db = AppDB.instance;
        // Opens Learn.db on first use and stores it in AppDB.instance for later callers.
        if (db == null) {
            f3.g_2.a_2 builder = f3.f_2.a(App.Companion.getInstance().getApplicationContext(), AppDB.class, "Learn.db");
            builder.c();
            db = (AppDB) builder.b();
            AppDB.instance = db;
        }

        OutlineTreeHistoryDao dao = (OutlineTreeHistoryDao) db.getOutlineTreeHistoryDao();
        // Two placeholders, bound in order below: 1 is user_id and 2 is root_id.
        f3.i_2 query = f3.i_2.a(2, "SELECT * FROM outline_tree_history WHERE user_id = ? AND root_id = ? ");
        query.e(1, userId);
        query.e(2, rootId);
        f3.g_2 database = dao.db;
        database.b();
        Cursor cursor = database.h(query);
        ArrayList<OutlineTreeHistory> histories;
        try {
            int userIdIndex = k_2.v(cursor, "user_id");
            int rootIdIndex = k_2.v(cursor, "root_id");
            int expandIdsIndex = k_2.v(cursor, "expand_ids");
            int lastIdIndex = k_2.v(cursor, "last_id");
            histories = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long rowUserId = cursor.getLong(userIdIndex);
                long rowRootId = cursor.getLong(rootIdIndex);
                String expandIds = cursor.getString(expandIdsIndex);
                long lastId = cursor.getLong(lastIdIndex);
                histories.add(new OutlineTreeHistory(expandIds, rowUserId, rowRootId, lastId));
            }
        } finally {
            cursor.close();
            query.z();
        }

        OutlineTreeHistory result;
        // No stored row yields a fresh history for this user and root, with empty expand_ids and
        // last id 0.
        if (histories.isEmpty()) {
            result = new OutlineTreeHistory("", userId, rootId, 0L);
        } else {
            result = (OutlineTreeHistory) n_2.y0(histories);
        }

        history = result;
        // Exactly one history is emitted, whether found or defaulted.
        emitter.a(history);
    }
}
