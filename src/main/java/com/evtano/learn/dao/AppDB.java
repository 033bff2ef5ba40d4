package com.evtano.learn.dao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evtano.learn.App;

import dao.CacheDao;
import dao.InputRecordDao;
import dao.OutlineTreeHistoryDao;

/**
 * Room database exposing the three DAOs; the static instance starts null and is set on first build.
 */
public abstract class AppDB extends RoomDatabase {
    public static AppDB instance = null;

    public abstract InputRecordDao getInputRecordDao();
    public abstract OutlineTreeHistoryDao getOutlineTreeHistoryDao();
    public abstract CacheDao getCacheDao();

    /**
     * The shared Learn.db, built on first use the way the callers build it; queries may run on
     * the main thread, where the exam answer handler clears the cache.
     */
    public static synchronized AppDB getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(App.Companion.getInstance().getApplicationContext(), AppDB.class, "Learn.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public CacheDao cacheDao() {
        return getCacheDao();
    }

    public InputRecordDao inputRecordDao() {
        return getInputRecordDao();
    }

    /** Cards reviewed by a user are kept as input records, so the card DAO is the input record DAO. */
    public InputRecordDao cardDao() {
        return getInputRecordDao();
    }
}
