/*
 * Holds the LiveData for course screens (grades, subjects, books, outlines, terms, ranks, user
 * subjects) and starts the network loads that fill them. Each load builds an Rx chain on
 * ApiClient.service, subscribes on the io scheduler, applies applySchedulers, and hands the
 * subscribe, next and error events to HomeDataConsumer, CourseDataHandler and ResultDispatcher
 * instances built with this ViewModel and an index. Every subscription goes into disposables,
 * which onCleared clears. Grades and subjects can be served from AppState instead of the network.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import network.ApiClient
import app.conversation.LoadResult
import history.OutlineTreeHistory as CourseDetail
import app.learn.data.CommonConsumer
import app.learn.data.ListResponseConsumer
import app.util.AppState
import app.util.applySchedulers
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.Book
import com.evtano.learn.model.Outline
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.Subject
import com.evtano.learn.model.Task
import com.evtano.learn.model.TaskSummary
import com.evtano.learn.model.Term
import com.evtano.learn.model.TodayLearnStat
import com.evtano.learn.model.UserSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CourseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Collects every load's subscription so onCleared can cancel them together; clear() leaves the
     * container usable afterwards.
     */
    val disposables = CompositeDisposable()

    init {
        // Created but never stored.
        MutableLiveData<Any>()
    }

    val grades = MutableLiveData<LoadResult<List<BasicModel>>>()
    val subjects = MutableLiveData<LoadResult<List<BasicModel>>>()
    val subjectList = MutableLiveData<LoadResult<List<Subject>>>()
    val todayStat = MutableLiveData<LoadResult<TodayLearnStat>>()
    val books = MutableLiveData<LoadResult<List<Book>>>()
    val outlines = MutableLiveData<LoadResult<List<Outline>>>()
    /**
     * detail, updateResult and levelDetail wrap their LoadResult in Event, unlike the other
     * LoadResult fields.
     */
    val detail = MutableLiveData<Event<LoadResult<CourseDetail>>>()
    val updateResult = MutableLiveData<Event<LoadResult<Any>>>()

    val userSubjects = MutableLiveData<LoadResult<List<UserSubject>>>()
    val levelDetail = MutableLiveData<Event<LoadResult<Unit>>>()
    val recommendedBooks = MutableLiveData<LoadResult<List<Book>>>()

    val rank = MutableLiveData<LoadResult<RankWrap>>()
    val rankList = MutableLiveData<LoadResult<List<RankWrap>>>()
    val termRanks = MutableLiveData<LoadResult<List<RankWrap>>>()

    /**
     * taskSummary holds a bare TaskSummary with no LoadResult status around it.
     */
    val taskSummary = MutableLiveData<TaskSummary>()

    val tasks = MutableLiveData<LoadResult<List<Task>>>()

    /**
     * Here the roles differ from the other loaders: HomeDataConsumer runs on subscribe,
     * CourseDataHandler receives the response and ResultDispatcher receives the error, all with
     * index 0.
     */
    fun loadBooks(levelId: Int, subjectId: Long) {
        disposables.add(
            ApiClient.service.getBooks(subjectId, levelId)
                .subscribeOn(Schedulers.io())
                .applySchedulers()
                .doOnSubscribe(HomeDataConsumer(this, 0))
                .subscribe(
                    CourseDataHandler(this, 0),
                    ResultDispatcher(this, 0)
                )
        )
    }

    fun loadGrades() {
        // When AppState already holds grades they are emitted with Observable.just and no request
        // is made; ListResponseConsumer(10) only sees responses fetched from the network.
        val response = AppState.grades
        disposables.add(
            if (response != null) {
                Observable.just(response)
            } else {
                ApiClient.service.getGrades()
                    .doOnNext(ListResponseConsumer(10))
            }.subscribeOn(Schedulers.io())
                .applySchedulers()
                .doOnSubscribe(ResultDispatcher(this, 1))
                .subscribe(
                    HomeDataConsumer(this, 1),
                    CourseDataHandler(this, 1)
                )
        )
    }


    fun loadSubjects(force: Boolean) {
        disposables.add(
            if (AppState.subjects == null || force) {
                ApiClient.service.getSubjects()
                    .doOnNext(ListResponseConsumer(11))
            } else {
                Observable.just(AppState.subjects!!)
            }.subscribeOn(Schedulers.io())
                .applySchedulers()
                .doOnSubscribe(ResultDispatcher(this, 3))
                .subscribe(
                    HomeDataConsumer(this, 3),
                    CourseDataHandler(this, 3)
                )
        )
    }


    fun loadUserSubjects() {
        disposables.add(
            ApiClient.service.getUserSubjects()
                .subscribeOn(Schedulers.io())
                .applySchedulers()
                .doOnSubscribe(ResultDispatcher(this, 4))
                .subscribe(
                    HomeDataConsumer(this, 4),
                    CourseDataHandler(this, 4)
                )
        )
    }

    /**
     * The subscribe handler uses index 12 while the result and error handlers use 13.
     */
    fun updateRank(rankType: String, rank: Term) {
        disposables.add(ApiClient.service.setRank(rankType, rank)
            .subscribeOn(Schedulers.io())
            .applySchedulers()
            .doOnSubscribe(ResultDispatcher(this, 12))
            .subscribe(
                HomeDataConsumer(this, 13),
                CourseDataHandler(this, 13)
            )
        )
    }

    fun updateUserSubject(userSubject: UserSubject) {
        disposables.add(
            ApiClient.service.setUserSubject(userSubject.subjectId, userSubject)
                .doAfterNext(CommonConsumer(4))
                .subscribeOn(Schedulers.io())
                .applySchedulers()
                .doOnSubscribe(ResultDispatcher(this, 10))
                .subscribe(
                    HomeDataConsumer(this, 10),
                    CourseDataHandler(this, 10)
                )
        )
    }

    /** The terms for a ranking (RankSettingFragment); results go to subjects (index 14). */
    fun loadTerms() {
        disposables.add(
            ApiClient.service.getTerms()
                .subscribeOn(Schedulers.io())
                .applySchedulers()
                .doOnSubscribe(ResultDispatcher(this, 14))
                .subscribe(
                    HomeDataConsumer(this, 14),
                    CourseDataHandler(this, 14)
                )
        )
    }

    /** The outline tree of a book (OutlineFragment); results go to outlines (index 2). */
    fun loadOutlineTree(subjectId: Long, outlineId: Long) {
        // subjectId and outlineId go to getOutlineTree in that order; index 2 is used for all
        // three handlers.
        disposables.add(
            ApiClient.service.getOutlineTree(subjectId, outlineId)
                .subscribeOn(Schedulers.io())
                .applySchedulers()
                .doOnSubscribe(ResultDispatcher(this, 2))
                .subscribe(
                    HomeDataConsumer(this, 2),
                    CourseDataHandler(this, 2)
                )
        )
    }

    /**
     * Clearing disposables cancels every load still pending when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
