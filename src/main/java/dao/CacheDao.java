/*
 * Room access to the key-value cache table: write a body, read the rows for a key, or delete them.
 * All three calls block until the database work is done.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.cache.CacheData;

import java.util.List;

/**
 * The `cache` table: one JSON body per key; saving under a key again replaces the body.
 */
@Dao
public interface CacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CacheData data);

    /**
     * Returns an empty list, not null, when no row has the key.
     */
    @Query("SELECT * FROM cache WHERE `key` = :key")
    List<CacheData> findByKey(String key);

    @Query("DELETE FROM cache WHERE `key` = :key")
    void delete(String key);
}
