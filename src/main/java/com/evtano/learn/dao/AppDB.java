package com.evtano.learn.dao;

import androidx.room.RoomDatabase;

import dao.CacheDao;
import dao.InputRecordDao;
import dao.OutlineTreeHistoryDao;

/**
 * Room database exposing the three DAOs; the static instance starts null and is never set here.
 */
public abstract class AppDB extends RoomDatabase {
    public static AppDB instance = null;

    public abstract InputRecordDao getInputRecordDao();
    public abstract OutlineTreeHistoryDao getOutlineTreeHistoryDao();
    public abstract CacheDao getCacheDao();
}
