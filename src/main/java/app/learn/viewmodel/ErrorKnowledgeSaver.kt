/*
 * Maps the list of already stored knowledge records to a Completable that saves the card's current
 * knowledge with its error marks. The errors are written into the card's knowledge, which is
 * serialized with Gson into a record timed from startTime to the moment of mapping. An empty list
 * leads to an insert; otherwise the first stored record's id is reused and an update is made. The
 * write runs only when the returned Completable is subscribed.
 */
package app.learn.viewmodel

import com.google.gson.Gson
import com.evtano.learn.App
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.Card
import dao.InputRecordDao as KnowledgeDao
import h8.KnowledgeInsertCall
import h8.KnowledgeRecord
import h8.KnowledgeUpdateCall
import io.reactivex.rxjava3.functions.Function
import androidx.room.Room
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable

class ErrorKnowledgeSaver(
    private val startTime: Long,
    private val card: Card,
    private val errors: StringBuilder
) : Function<Any, Any> {
    override fun apply(item: Any): Any {
        val savedRecords = item as List<KnowledgeRecord>
        val gson = Gson()
        // Set before serializing so the JSON carries the error marks; this also changes the card
        // that was passed in.
        card.originalKnowledge.errorIndex = errors.toString()
        val knowledgeStr = gson.toJson(card.originalKnowledge)
        val endTime = System.currentTimeMillis()
        val record = KnowledgeRecord(startTime, endTime, knowledgeStr, null)
        return if (savedRecords.isEmpty()) {
            // Builds the Room database on first use and stores it in AppDB.instance so later calls
            // reuse it. allowMainThreadQueries stops Room from throwing when it is queried on the
            // main thread.
            var db = AppDB.instance
            if (db == null) {
                val builder = Room.databaseBuilder(App.getInstance().applicationContext, AppDB::class.java, "Learn.db")
                builder.allowMainThreadQueries()
                db = builder.build() as AppDB
                AppDB.instance = db
            }
            val dao = db.inputRecordDao() as KnowledgeDao
            CompletableFromCallable(KnowledgeInsertCall(dao, record))
        } else {
            // An already saved record is overwritten under its id
            record.id = savedRecords.first().id
            var db = AppDB.instance
            if (db == null) {
                val builder = Room.databaseBuilder(App.getInstance().applicationContext, AppDB::class.java, "Learn.db")
                builder.allowMainThreadQueries()
                db = builder.build() as AppDB
                AppDB.instance = db
            }
            val dao = db.inputRecordDao() as KnowledgeDao
            CompletableFromCallable(KnowledgeUpdateCall(dao, record))
        }
    }
}
