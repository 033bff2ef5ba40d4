/*
 * Room access to users' stored inputs: add one, overwrite one by id, or list or delete all of a
 * user's rows. Every call blocks until it is done.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import h8.KnowledgeRecord;

import java.util.List;

/**
 * The `input_record` table: what users put in for cards and questions, kept until their review
 * is recorded.
 */
@Dao
public interface InputRecordDao {
    @Insert
    void insert(KnowledgeRecord record);

    @Update
    void update(KnowledgeRecord record);

    @Query("SELECT * FROM input_record WHERE user_id = :userId")
    List<KnowledgeRecord> findByUser(long userId);

    @Query("DELETE FROM input_record WHERE user_id = :userId")
    void deleteByUser(long userId);
}
