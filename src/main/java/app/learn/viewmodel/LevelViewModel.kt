/*
 * Holds the LiveData for level paths and level tasks and starts their loads, each subscribed on
 * the io scheduler with applySchedulers and added to disposables. The callback classes in this
 * package write back into the fields: LevelRecordListCallback builds levelRecordItems,
 * LevelRecordCallback sets task lists, details and errors, and LevelDetailCallback and
 * LevelRecordListCallback also run when a load subscribes. onCleared clears every tracked
 * subscription.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import network.ApiClient
import app.conversation.LoadResult
import app.learn.data.CommonConsumer
import app.util.applySchedulers
import com.evtano.learn.model.Level
import com.evtano.learn.model.LevelRecord
import com.evtano.learn.model.LevelRecordItem
import com.evtano.learn.model.LevelTask
import com.evtano.learn.model.LevelTaskDetail
import com.evtano.learn.model.SimpleLevelTask
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.learn.viewmodel.TaskSelector as LevelDataConsumer

class LevelViewModel(application: Application) : AndroidViewModel(application) {
    val disposables = CompositeDisposable()

    val levelTasks = MutableLiveData<List<LevelTask>>()
    val levelTaskDetail = MutableLiveData<Event<LoadResult<LevelTaskDetail>>>()
    val simpleLevelTask = MutableLiveData<Event<SimpleLevelTask>>()

    val levelRecordItems = MutableLiveData<LoadResult<List<LevelRecordItem>>>()
    val updateResult = MutableLiveData<LoadResult<Any>>()

    fun loadLevelRecords(subjectId: Long, grade: Long) {
        // Results go to the TaskSelector alias with grade, subjectId and index 3, errors to
        // CommonConsumer(6); nothing runs on subscribe.
        disposables.add(ApiClient.service.getLevelRecords(subjectId)
            .subscribeOn(Schedulers.io())
            .applySchedulers()
            .subscribe(
                LevelDataConsumer(grade, subjectId, this, 3),
                CommonConsumer(6)
            ))
    }

    /** The detail of a level task, which home's level tasks open. */
    fun load(userLevelTaskId: Long) {
        // levelTaskDetail is set first by LevelRecordListCallback(2) on subscribe, then by
        // LevelRecordCallback(3) with the detail or by LevelDetailCallback(2) with the error.
        disposables.add(ApiClient.service.getLevelTaskDetail(userLevelTaskId)
            .subscribeOn(Schedulers.io())
            .applySchedulers()
            .doOnSubscribe(LevelRecordListCallback(this, 2))
            .subscribe(LevelRecordCallback(this, 3), LevelDetailCallback(this, 2)))
    }

    /** The records of a book's level path, listed under their categories and levels. */
    fun loadRecords(bookId: Long) {
        // getLevelRecords receives a bookId here but a subjectId in loadLevelRecords.
        disposables.add(ApiClient.service.getLevelRecords(bookId)
            .subscribeOn(Schedulers.io())
            .applySchedulers()
            .doOnSubscribe(LevelDetailCallback(this, 0))
            .subscribe(LevelRecordListCallback(this, 0), LevelRecordCallback(this, 0)))
    }

    /** A level's video, asked for inside its level task. */
    fun getLevelVideo(userLevelTaskId: Long, subjectId: Long, outlineVideoId: Long) =
        ApiClient.service.getLevelVideo(userLevelTaskId, subjectId, outlineVideoId)

    companion object {
        // subjectId comes from the level and grade from the caller; every other field, including
        // the userLevelTask id, comes from the record.
        fun toSimpleLevelTask(grade: Long, level: Level, record: LevelRecord) =
            SimpleLevelTask(
                record.type,
                record.name,
                level.subjectId,
                grade,
                record.userLevelTask.id,
                record.courseId,
                record.repeatId,
            )
    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
