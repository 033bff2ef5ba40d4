/*
 * Implements the outline history DAO. save writes through a reusable insertion adapter inside a
 * transaction. find runs a pooled two-parameter query and turns each row into an
 * OutlineTreeHistory. The constructor also hands the database to the abstract base, so db and __db
 * hold the same instance.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import history.OutlineTreeHistory;

import java.util.ArrayList;
import java.util.List;

public final class OutlineTreeHistoryDao_Impl extends OutlineTreeHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OutlineTreeHistory> __insertionAdapterOfOutlineTreeHistory;

  public OutlineTreeHistoryDao_Impl(RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfOutlineTreeHistory = new EntityInsertionAdapter<OutlineTreeHistory>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row with the same user and root is removed and this one is written,
        // so saving again updates the state in place.
        return "INSERT OR REPLACE INTO `outline_tree_history` (`user_id`,`root_id`,`expand_ids`,`last_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutlineTreeHistory value) {
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.rootId);
        // expand_ids is bound with no null branch because the field is declared non-null.
        stmt.bindString(3, value.expandIds);
        stmt.bindLong(4, value.lastId);
      }
    };
  }

  @Override
  public void save(final OutlineTreeHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutlineTreeHistory.insert(history);
      // The insert is marked successful only after it returns, so a failed insert is rolled back
      // by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OutlineTreeHistory> find(final long userId, final long rootId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM outline_tree_history WHERE user_id = ? AND root_id = ? ", 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, rootId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRootId = CursorUtil.getColumnIndexOrThrow(_cursor, "root_id");
      final int _cursorIndexOfExpandIds = CursorUtil.getColumnIndexOrThrow(_cursor, "expand_ids");
      final int _cursorIndexOfLastId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_id");
      // Empty when the user has no saved state for this root.
      final List<OutlineTreeHistory> _result = new ArrayList<OutlineTreeHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes expandIds first, then userId, rootId and lastId, which is not the
        // column order.
        _result.add(new OutlineTreeHistory(_cursor.getString(_cursorIndexOfExpandIds), _cursor.getLong(_cursorIndexOfUserId),
            _cursor.getLong(_cursorIndexOfRootId), _cursor.getLong(_cursorIndexOfLastId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
