/*
 * Implements the input record DAO with Room's adapters. Insert and update share bindRecord for the
 * five columns, and update binds the id a second time for its WHERE clause. Every write runs in
 * its own transaction, which is rolled back when it throws. findByUser turns each row back into a
 * KnowledgeRecord and sets the id after construction, because the constructor takes none.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import h8.KnowledgeRecord;

import java.util.ArrayList;
import java.util.List;

public final class InputRecordDao_Impl implements InputRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KnowledgeRecord> __insertionAdapterOfKnowledgeRecord;

  private final EntityDeletionOrUpdateAdapter<KnowledgeRecord> __updateAdapterOfKnowledgeRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  public InputRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, a constraint conflict such as a duplicate id makes insert throw, and the open
    // transaction is rolled back.
    this.__insertionAdapterOfKnowledgeRecord = new EntityInsertionAdapter<KnowledgeRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `input_record` (`user_id`,`question`,`answer`,`timestamp`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KnowledgeRecord value) {
        bindRecord(stmt, value);
      }
    };
    this.__updateAdapterOfKnowledgeRecord = new EntityDeletionOrUpdateAdapter<KnowledgeRecord>(__db) {
      @Override
      public String createQuery() {
        // The update rewrites all five columns, the id among them. The sixth parameter picks the
        // row by its current id.
        return "UPDATE OR ABORT `input_record` SET `user_id` = ?,`question` = ?,`answer` = ?,`timestamp` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KnowledgeRecord value) {
        bindRecord(stmt, value);
        // A record that was never inserted has a null id, and `id` = NULL matches no row, so its
        // update changes nothing.
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM input_record WHERE user_id = ?";
      }
    };
  }

  /**
   * Positions 1 to 5 follow the column order of both statements. question is bound without a null
   * branch because its field is non-null; answer and id become NULL when they are missing.
   */
  static void bindRecord(SupportSQLiteStatement stmt, KnowledgeRecord value) {
    stmt.bindLong(1, value.userId);
    stmt.bindString(2, value.question);
    if (value.answer == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.answer);
    }
    stmt.bindLong(4, value.timestamp);
    // A null id bound on insert lets SQLite pick the next value for the autoincrement key. Nothing
    // here writes that id back into the record.
    if (value.id == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.id);
    }
  }

  @Override
  public void insert(final KnowledgeRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKnowledgeRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final KnowledgeRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfKnowledgeRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUser(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    // Deletes every row of the user. A user with no rows is not an error.
    _stmt.bindLong(1, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  @Override
  public List<KnowledgeRecord> findByUser(final long userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM input_record WHERE user_id = ?", 1);
    _statement.bindLong(1, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<KnowledgeRecord> _result = new ArrayList<KnowledgeRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes userId, timestamp, question, answer, which is not the column
        // order, so each value is read through its own looked-up index.
        final KnowledgeRecord _item = new KnowledgeRecord(_cursor.getLong(_cursorIndexOfUserId), _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.getString(_cursorIndexOfQuestion), _cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer));
        // Set after construction. A NULL id column reads as null, not 0.
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
