/*
 * Exercises the Room database through the same DAO and call objects the screens use. Every test
 * starts from a fresh AppDB singleton. openFresh clears the instance so getInstance opens the
 * database anew, and close shuts it and clears it again, so no later test gets a closed handle.
 * The tests cover four cases: key replacement and per-key deletion in the cache table, one outline
 * history row per pair of ids read back through an RxJava source, inserting, updating by id and
 * deleting input records per user, and reopening after Room's identity table is gone.
 */
package com.evtano.learn.dao

import app.cache.CacheData
import daoimpl.UserCardTask
import h8.KnowledgeInsertCall
import h8.KnowledgeRecord
import h8.KnowledgeUpdateCall
import history.OutlineTreeHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Learn.db as the callers open it (AppDB.getInstance), through the DAOs they use: the exam answer
 * cache (ExamAnswerHandler, QuizLoadMapper), the outline tree history (OutlineTreeHistoryLoader)
 * and the input records (ErrorKnowledgeSaver, KnowledgeViewModel), through the callers' own calls.
 */
@RunWith(RobolectricTestRunner::class)
class AppDBTest {

    @Before
    fun openFresh() {
        // With the reference cleared, the next getInstance builds a new database object instead of
        // returning the previous test's.
        AppDB.instance = null
    }

    @After
    fun close() {
        // The ?. skips the close when a test never opened the database.
        AppDB.instance?.close()
        AppDB.instance = null
    }

    @Test
    fun examAnswerCacheIsKeptPerUserAndExamUntilSubmitted() {
        val cache = AppDB.getInstance().cacheDao()
        // Two of the three inserts share a key, so the checks below show whether the second
        // replaced the first or was added beside it.
        cache.insert(CacheData("exam-12-34", """{"answers":[]}"""))
        cache.insert(CacheData("exam-12-34", """{"answers":[{"questionId":7}]}"""))
        cache.insert(CacheData("exam-12-35", "{}"))

        // A second save under the same key replaces the body.
        val entries = (AppDB.getInstance().cacheDao() as dao.CacheDao_Impl).findByKey("exam-12-34")
        // Exactly one row under the key proves the insert replaces rather than appends. Its body
        // is the later one, with questionId 7.
        assertEquals(1, entries.size)
        assertEquals("""{"answers":[{"questionId":7}]}""", entries[0].body)

        // Submitting clears only this exam's entry.
        AppDB.getInstance().cacheDao().delete("exam-12-34")
        // The cache DAO taken before the delete sees the change, since both calls reach the same
        // database. The other exam's row is untouched.
        assertTrue(cache.findByKey("exam-12-34").isEmpty())
        assertEquals("{}", cache.findByKey("exam-12-35")[0].body)
    }

    @Test
    fun outlineTreeHistoryIsOneRowPerUserAndRoot() {
        val dao = AppDB.getInstance().getOutlineTreeHistoryDao()
        // The first two saves share 5 and 100, the pair the loader is asked for below. The third
        // differs in the second value.
        dao.save(OutlineTreeHistory("1,2", 5L, 100L, 2L))
        dao.save(OutlineTreeHistory("1,2,9", 5L, 100L, 9L))
        dao.save(OutlineTreeHistory("3", 5L, 200L, 3L))

        // the outline screen's loader reads the row back, or a fresh history when there is none
        val found = io.reactivex.rxjava3.core.Observable.create(app.learn.viewmodel.OutlineTreeHistoryLoader(5L, 100L)).blockingFirst() as OutlineTreeHistory
        // The second save for 5/100 overwrote the first: the row holds "1,2,9" and 9, not "1,2"
        // and 2.
        assertEquals("1,2,9", found.expandIds)
        assertEquals(9L, found.lastId)
        // For 6/100 no row exists, yet the loader still emits: a history with empty expandIds and
        // lastId 0. blockingFirst therefore returns instead of waiting on an empty stream.
        val none = io.reactivex.rxjava3.core.Observable.create(app.learn.viewmodel.OutlineTreeHistoryLoader(6L, 100L)).blockingFirst() as OutlineTreeHistory
        assertEquals("", none.expandIds)
        assertEquals(0L, none.lastId)
    }

    @Test
    fun inputRecordsAreInsertedUpdatedByIdAndDroppedPerUser() {
        val db = AppDB.getInstance()
        val dao = db.inputRecordDao()
        // call() runs each insert synchronously on the test thread. The record's id is null until
        // the database assigns one.
        KnowledgeInsertCall(dao, KnowledgeRecord(5L, 1000L, """{"errorIndex":"1"}""", null)).call()
        KnowledgeInsertCall(dao, KnowledgeRecord(6L, 1001L, "{}", null)).call()

        val saved = dao.findByUser(5L)
        assertEquals(1, saved.size)
        val id = saved[0].id
        assertNotNull(id)
        assertNull(saved[0].answer)

        // A new record given the saved id replaces that row in place. The count stays 1, the id is
        // unchanged, and question and timestamp take the values 1,3 and 2000.
        val again = KnowledgeRecord(5L, 2000L, """{"errorIndex":"1,3"}""", null)
        again.id = id
        KnowledgeUpdateCall(dao, again).call()
        val updated = dao.findByUser(5L)
        assertEquals(1, updated.size)
        assertEquals(id, updated[0].id)
        assertEquals("""{"errorIndex":"1,3"}""", updated[0].question)
        assertEquals(2000L, updated[0].timestamp)

        // UserCardTask, run through the card DAO, removes user 5's input records and leaves user
        // 6's single row.
        UserCardTask(db.cardDao(), 5L).call()
        assertTrue(dao.findByUser(5L).isEmpty())
        assertEquals(1, dao.findByUser(6L).size)
    }

    @Test
    fun databaseWithoutIdentityIsCheckedAgainstTheSchemaAndKept() {
        val db = AppDB.getInstance()
        db.cacheDao().insert(CacheData("exam-1-2", "{}"))
        // Without Room's identity row, the next open compares the tables with the expected schema.
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        db.close()
        AppDB.instance = null

        assertEquals(1, AppDB.getInstance().cacheDao().findByKey("exam-1-2").size)
    }
}
