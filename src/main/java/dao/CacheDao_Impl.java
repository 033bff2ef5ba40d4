/*
 * Implements the cache DAO with Room's statement helpers. Each write runs inside its own
 * transaction, through either a reusable insertion adapter or a shared delete statement. A read
 * acquires a pooled query, turns each cursor row into a CacheData and releases the cursor and the
 * query in finally. The column named value is carried in the body field.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CacheData;

import java.util.ArrayList;
import java.util.List;

public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheData> __insertionAdapterOfCacheData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds key to parameter 1 and body to parameter 2 on every insert. OR REPLACE makes SQLite
    // delete a row with a conflicting key before it writes the new one.
    this.__insertionAdapterOfCacheData = new EntityInsertionAdapter<CacheData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheData value) {
        stmt.bindString(1, value.key);
        stmt.bindString(2, value.body);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cache WHERE `key` = ?";
      }
    };
  }

  @Override
  public void insert(final CacheData data) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheData.insert(data);
      // Without this mark, endTransaction rolls the insert back, and that is what happens when
      // insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null key is bound as NULL, and `key` = NULL is never true in SQL, so nothing is deleted.
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs in finally, so the shared statement is free for the next delete even when the update
      // throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<CacheData> findByKey(final String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache WHERE `key` = ?", 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized from the row count. A key with no rows gives an empty list, never null.
      final List<CacheData> _result = new ArrayList<CacheData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CacheData(_cursor.getString(_cursorIndexOfKey), _cursor.getString(_cursorIndexOfBody)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
