/*
 * Concrete Room database behind AppDB. It tells the open helper how to create, drop and validate
 * the input_record, cache and outline_tree_history tables at schema version 4. It registers those
 * three tables with an invalidation tracker and builds each DAO lazily. Room calls
 * createOpenHelper and createInvalidationTracker while the database is being built. After that,
 * the open helper drives the delegate callbacks when the file is first created, opened or
 * migrated. The three DAO fields are shared by every caller of the getters, and each is filled on
 * its first request under the database lock.
 */
package com.evtano.learn.dao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.CacheDao;
import dao.CacheDao_Impl;
import dao.InputRecordDao;
import dao.InputRecordDao_Impl;
import dao.OutlineTreeHistoryDao;
import dao.OutlineTreeHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDB_Impl extends AppDB {
  /**
   * Null until getInputRecordDao first runs. It is volatile so that the unlocked null check in the
   * getter sees a fully built instance published by another thread.
   */
  public volatile InputRecordDao_Impl _inputRecordDao;

  public volatile OutlineTreeHistoryDao_Impl _outlineTreeHistoryDao;

  public volatile CacheDao_Impl _cacheDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is compared with the version stored in the file to choose between creating the
    // tables and migrating them. The two strings passed after the delegate are the identity hashes
    // Room checks against the row kept in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the autoincrement key, so an insert with a null id gets a fresh rowid. answer is
        // the only column here that may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `input_record` (`user_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `answer` TEXT, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // The composite key allows at most one row per user and root pair, and expand_ids and
        // last_id belong to that pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `outline_tree_history` (`user_id` INTEGER NOT NULL, `root_id` INTEGER NOT NULL, `expand_ids` TEXT NOT NULL, `last_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `root_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the single hash row instead of adding a
        // new one each time the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4470622a0aaefd0891f31b84e1ba335')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the three entity tables only; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `input_record`");
        _db.execSQL("DROP TABLE IF EXISTS `cache`");
        _db.execSQL("DROP TABLE IF EXISTS `outline_tree_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking is set up before the registered callbacks
        // get onOpen, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration runs, so migration
        // steps can alter tables without them firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives its name, type affinity, not-null flag, primary-key position,
        // default value and origin. A position above zero marks a key column; for example,
        // outline_tree_history uses user_id at 1 and root_id at 2.
        final HashMap<String, TableInfo.Column> _columnsInputRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsInputRecord.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsInputRecord.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsInputRecord.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, 1));
        _columnsInputRecord.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        // id is not flagged not-null because an INTEGER PRIMARY KEY column accepts null on insert,
        // which matches the CREATE statement above.
        _columnsInputRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInputRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInputRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInputRecord = new TableInfo("input_record", _columnsInputRecord, _foreignKeysInputRecord, _indicesInputRecord);
        final TableInfo _existingInputRecord = TableInfo.read(_db, "input_record");
        // Any difference in columns, keys or indices ends validation here with both table shapes
        // in the message, and the tables after it are not checked.
        if (! _infoInputRecord.equals(_existingInputRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "input_record(com.evtano.learn.dao.InputRecord).\n"
                  + " Expected:\n" + _infoInputRecord + "\n"
                  + " Found:\n" + _existingInputRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(2);
        _columnsCache.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsCache.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
        final TableInfo _existingCache = TableInfo.read(_db, "cache");
        if (! _infoCache.equals(_existingCache)) {
          return new RoomOpenHelper.ValidationResult(false, "cache(com.evtano.learn.dao.Cache).\n"
                  + " Expected:\n" + _infoCache + "\n"
                  + " Found:\n" + _existingCache);
        }
        final HashMap<String, TableInfo.Column> _columnsOutlineTreeHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsOutlineTreeHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
        _columnsOutlineTreeHistory.put("root_id", new TableInfo.Column("root_id", "INTEGER", true, 2, null, 1));
        _columnsOutlineTreeHistory.put("expand_ids", new TableInfo.Column("expand_ids", "TEXT", true, 0, null, 1));
        _columnsOutlineTreeHistory.put("last_id", new TableInfo.Column("last_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutlineTreeHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutlineTreeHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutlineTreeHistory = new TableInfo("outline_tree_history", _columnsOutlineTreeHistory, _foreignKeysOutlineTreeHistory, _indicesOutlineTreeHistory);
        final TableInfo _existingOutlineTreeHistory = TableInfo.read(_db, "outline_tree_history");
        if (! _infoOutlineTreeHistory.equals(_existingOutlineTreeHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "outline_tree_history(com.evtano.learn.dao.OutlineTreeHistory).\n"
                  + " Expected:\n" + _infoOutlineTreeHistory + "\n"
                  + " Found:\n" + _existingOutlineTreeHistory);
        }
        // Reached only when all three tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f4470622a0aaefd0891f31b84e1ba335", "505f80d4c005fce35a47bb8e9c25f522");
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The file name comes from the configuration (Learn.db when built through AppDB.getInstance),
    // and the open callback is the delegate defined above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so change notifications cover just the three named
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "input_record","cache","outline_tree_history");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if any of them fails, every table keeps its
      // rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `input_record`");
      _db.execSQL("DELETE FROM `cache`");
      _db.execSQL("DELETE FROM `outline_tree_history`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure and rolls back unless setTransactionSuccessful
      // was reached. The WAL checkpoint and VACUUM then shrink the file, but VACUUM is skipped
      // while an outer transaction is still open, because SQLite rejects it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InputRecordDao getInputRecordDao() {
    // Double-checked creation: the unlocked read returns a cached DAO quickly, and the second
    // check under the lock stops two threads from each building one. The other two getters follow
    // the same pattern.
    if (_inputRecordDao != null) {
      return _inputRecordDao;
    } else {
      synchronized(this) {
        if(_inputRecordDao == null) {
          _inputRecordDao = new InputRecordDao_Impl(this);
        }
        return _inputRecordDao;
      }
    }
  }

  @Override
  public OutlineTreeHistoryDao getOutlineTreeHistoryDao() {
    if (_outlineTreeHistoryDao != null) {
      return _outlineTreeHistoryDao;
    } else {
      synchronized(this) {
        if(_outlineTreeHistoryDao == null) {
          _outlineTreeHistoryDao = new OutlineTreeHistoryDao_Impl(this);
        }
        return _outlineTreeHistoryDao;
      }
    }
  }

  @Override
  public CacheDao getCacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
