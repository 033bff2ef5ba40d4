/*
 * Holds the LiveData behind the card (knowledge) screens and fills it from ApiClient.service
 * requests, plus one local database write in recordCardReview. Almost every request follows the
 * same path. The Observable is subscribed on Schedulers.io() and passed through
 * AsyncUtils.observeOnMain. It then gets a handler that runs on subscribe, and finally a success
 * handler and a failure handler. The handlers take this ViewModel and a number, and the same
 * handler class fills different roles in different methods. Every subscription goes into
 * disposables, which onCleared disposes.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.activity.k_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evtano.learn.App
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.Card
import com.evtano.learn.model.CardStat
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.FeedbackCount
import com.evtano.learn.model.GroupCardStat
import com.evtano.learn.model.Knowledge
import com.evtano.learn.model.KnowledgeWrap
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.ReviewCount
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.SubjectCardStat
import com.evtano.learn.model.User
import app.conversation.LoadResult
import app.quiz.adapter.CallbackDispatcher
import app.util.RxUtils as AsyncUtils
import callbacks.CompletionCallback
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable as CallableCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn as ObserveOnCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn as SubscribeOnCompletable
import dao.InputRecordDao_Impl as CardDaoImpl
import daoimpl.UserCardTask
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as OnSubscribeObservable
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver as CompletionObserver
import androidx.room.Room
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import network.ApiClient

class KnowledgeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * knowledgeWrap, reviewCount and the stat fields hold a LoadResult directly, so an observer
     * that attaches later gets the last value again; the fields typed with SingleEvent wrap theirs
     * instead.
     */
    val knowledgeWrap: MutableLiveData<LoadResult<KnowledgeWrap?>?> = MutableLiveData()
    val stringResult: MutableLiveData<String?> = MutableLiveData()
    /**
     * Every subscription made here, and any passed to addDisposable, is added to this bag;
     * disposing it in onCleared cancels requests still in flight.
     */
    val disposables = DisposableBag()
    val knowledgeList = MutableLiveData<SingleEvent<LoadResult<*>?>?>()
    val operationResult = MutableLiveData<SingleEvent<LoadResult<Any?>?>?>()
    val feedbackResult = MutableLiveData<SingleEvent<LoadResult<Feedback?>?>?>()
    val reviewCount = MutableLiveData<LoadResult<ReviewCount?>?>()
    val reviewCountSummary = MutableLiveData<LoadResult<ReviewCount?>?>()
    val cardStat = MutableLiveData<LoadResult<CardStat?>?>()
    val subjectCardStats = MutableLiveData<LoadResult<List<SubjectCardStat?>?>?>()
    val subjectCardStat = MutableLiveData<LoadResult<SubjectCardStat?>?>()
    val subjectStat = MutableLiveData<LoadResult<SubjectCardStat?>?>()
    val subjectStatAlt = MutableLiveData<LoadResult<SubjectCardStat?>?>()
    val groupCardStat = MutableLiveData<LoadResult<GroupCardStat?>?>()
    val submitResult = MutableLiveData<SingleEvent<LoadResult<Any?>?>?>()
    val feedbackList = MutableLiveData<SingleEvent<LoadResult<*>?>?>()
    val feedbackCounts = MutableLiveData<LoadResult<List<FeedbackCount?>?>?>()
    val learnTasks = MutableLiveData<SingleEvent<LoadResult<*>?>?>()
    val reviewTasks = MutableLiveData<SingleEvent<LoadResult<*>?>?>()

    fun recordCardReview(card: Card) {
        // With no user data in k_2.c, the record is written under user id 0.
        val userId: Long = (k_2.c?.data as User?)?.id ?: 0L
        var instance: AppDB? = AppDB.instance
        // The database is built once and kept in AppDB.instance, so later calls reuse it;
        // allowMainThreadQueries permits main-thread queries, though this write itself is
        // subscribed on Schedulers.io().
        if (instance == null) {
            val builder = Room.databaseBuilder(App.getInstance().applicationContext, AppDB::class.java, "Learn.db")
            builder.allowMainThreadQueries()
            instance = builder.build() as AppDB
            AppDB.instance = instance
        }
        val dao = instance.cardDao() as CardDaoImpl
        // CompletableFromCallable runs UserCardTask only when subscribed at the end of this
        // method, not when it is built here.
        val source = CallableCompletable(UserCardTask(dao, userId))
        // A null Schedulers.io() fails here with an explicit message, before anything is subscribed.
        val ioScheduler = Schedulers.io() ?: throw NullPointerException("scheduler is null")
        val subscribed = SubscribeOnCompletable(source, ioScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()
        // The database work runs on Schedulers.io() and completes on the main thread, so
        // CompletionCallback(24) may touch the UI.
        val completable = Completable.wrap(ObserveOnCompletable(subscribed, mainScheduler))
        val observer = CompletionObserver(CompletionCallback(24), CallbackDispatcher(5))
        completable.subscribe(observer)
        // The observer is itself a Disposable, so adding it lets onCleared stop the write if it
        // has not finished yet.
        disposables.add(observer)
    }

    /**
     * Fetches the review tasks. CardResultConsumer(this, 2) runs on subscribe, before any answer;
     * StatResultHandler(this, 1) gets the answer and CardStatHandler(this, 2) any error.
     */
    fun loadReviewTasks() {
        val tasks = ApiClient.service.getKnowledgeReviewTasks()
        val observable = AsyncUtils.observeOnMain(tasks.subscribeOn(Schedulers.io()))
        val emptyAction = Functions.EMPTY_ACTION
        // ObservableDoOnLifecycle calls its consumer when the observer subscribes; the empty
        // action is its on-dispose hook, so disposing adds no extra step.
        val hooked = OnSubscribeObservable(observable, CardResultConsumer(this, 2), emptyAction)
        val observer = CallbackObserver(StatResultHandler(this, 1), CardStatHandler(this, 2), emptyAction, Functions.emptyConsumer())
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Same path as loadReviewTasks for the learn tasks, with the numbers 4 (on subscribe), 3
     * (answer) and 4 (error).
     */
    fun loadLearnTasks() {
        val tasks = ApiClient.service.getKnowledgeTasks()
        val observable = AsyncUtils.observeOnMain(tasks.subscribeOn(Schedulers.io()))
        val emptyAction = Functions.EMPTY_ACTION
        val hooked = OnSubscribeObservable(observable, CardResultConsumer(this, 4), emptyAction)
        val observer = CallbackObserver(StatResultHandler(this, 3), CardStatHandler(this, 4), emptyAction, Functions.emptyConsumer())
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    fun loadKnowledgeReview(subjectId: Long, outlineId: Long, groupByOutline: Boolean, limit: Int) {
        // The first matching case wins. subjectId 0 asks for all due cards and ignores outlineId
        // and groupByOutline. subjectId 3 with outlineId 0 asks for that subject. subjectId 3 with
        // outlineId 7 asks for the outline's review cards when groupByOutline is true, else for
        // the outline's cards.
        val knowledgeReview = if (subjectId == 0L)
            ApiClient.service.getKnowledgeReview(limit)
        else if (outlineId == 0L)
            ApiClient.service.getSubjectKnowledgeReview(subjectId, limit)
        else if (groupByOutline)
            ApiClient.service.getOutlineKnowledgeReview(subjectId, outlineId, limit)
        else
            ApiClient.service.getOutlineKnowledge(subjectId, outlineId, limit)
        val observable = AsyncUtils.observeOnMain(knowledgeReview.subscribeOn(Schedulers.io()))
        val emptyAction = Functions.EMPTY_ACTION
        // Here StatResultHandler fills the on-subscribe role and CardResultConsumer the failure
        // role, the reverse of the task loaders above.
        val hooked = OnSubscribeObservable(observable, StatResultHandler(this, 12), emptyAction)
        // CardStatsConsumer is built with the same subjectId, outlineId and groupByOutline that
        // chose the endpoint, and receives the answer.
        val observer = CallbackObserver(
            CardStatsConsumer(subjectId, outlineId, groupByOutline, this),
            CardResultConsumer(this, 13),
            emptyAction, Functions.emptyConsumer()
        )
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Shared by the status calls: any request answering Response<Any> runs StatResultHandler(this,
     * 19) on subscribe, CardStatHandler(this, 17) on success and CardResultConsumer(this, 19) on
     * error.
     */
    fun runRequest(request: Observable<Response<Any>>) {
        val observable = AsyncUtils.observeOnMain(request.subscribeOn(Schedulers.io()))
        val emptyAction = Functions.EMPTY_ACTION
        val hooked = OnSubscribeObservable(observable, StatResultHandler(this, 19), emptyAction)
        val observer = CallbackObserver(CardStatHandler(this, 17), CardResultConsumer(this, 19), emptyAction, Functions.emptyConsumer())
        hooked.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * The cards of a subject (outlineId null) or of one outline that are due for review, into
     * reviewCount (the outline screen's "review" box).
     */
    fun loadOutlineKnowledgeReviewCount(subjectId: Long, outlineId: Long?) {
        // Only a null outlineId picks the subject count; any other value, 0 included, asks for
        // that outline's count.
        val request = if (outlineId == null) network.ApiClient.service.getSubjectKnowledgeReviewCount(subjectId)
        else network.ApiClient.service.getOutlineKnowledgeReviewCount(subjectId, outlineId)
        // Written with operators rather than the wrapped classes, but in the same order: io
        // subscription, main-thread delivery, on-subscribe handler, then success and failure; the
        // returned Disposable goes into disposables.
        disposables.add(
            request.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(CardResultConsumer(this, 3))
                .subscribe(StatResultHandler(this, 2), CardStatHandler(this, 3))
        )
    }

    /** The pages of cards a card browser loads (CardStatHostFragment). */
    val knowledgeResult get() = knowledgeList

    /** Delivers what setting a card's status answered (CardListUpdater re-checks the card on success). */
    val statusEvent get() = operationResult

    /**
     * Lets a screen tie its own subscription to this ViewModel's lifetime; after onCleared, the
     * disposed CompositeDisposable disposes anything added at once.
     */
    fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        disposables.add(disposable)
    }

    /**
     * One request into the shared handlers: [loading] runs on subscribe, [success] gets the
     * answer and [failure] the error; the handlers' numbers pick the LiveData they update.
     */
    private fun <T : Any> load(
        request: Observable<T>,
        loading: io.reactivex.rxjava3.functions.Consumer<in io.reactivex.rxjava3.disposables.Disposable>,
        success: io.reactivex.rxjava3.functions.Consumer<in T>,
        failure: io.reactivex.rxjava3.functions.Consumer<in Throwable>
    ) {
        // The request is subscribed, and so started, on Schedulers.io() before the result is
        // handed to AsyncUtils.observeOnMain.
        val observable = AsyncUtils.observeOnMain(request.subscribeOn(Schedulers.io()))
        val observer = CallbackObserver(success, failure, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Argument position alone fixes each handler's role. loadOutlineKnowledgeStat passes
        // CardStatHandler for on-subscribe, while loadTaskKnowledge passes it for success. The
        // observer joins disposables only after subscribe returns.
        OnSubscribeObservable(observable, loading, Functions.EMPTY_ACTION).subscribe(observer)
        disposables.add(observer)
    }

    /** New cards of the learn tasks (type 4), into knowledgeWrap with the learn count as text. */
    fun loadTaskKnowledge(limit: Int) = load(ApiClient.service.getTaskKnowledge(limit),
        StatResultHandler(this, 17), CardStatHandler(this, 13), CardResultConsumer(this, 17))

    /** The cards of a level's knowledge group (type 6). */
    fun loadKnowledgeByGroup(levelTaskId: Long, subjectId: Long, groupId: Long, limit: Int) =
        load(ApiClient.service.getKnowledgeByGroup(levelTaskId, subjectId, groupId, limit),
            StatResultHandler(this, 13), CardStatHandler(this, 15), CardResultConsumer(this, 14))

    /** The cards left in a review task (type 5), with the review count as text. */
    fun loadKnowledgeReviewByTask(taskId: Long, limit: Int) =
        load(ApiClient.service.getKnowledgeReviewByTask(taskId, limit),
            StatResultHandler(this, 18), CardStatHandler(this, 16), CardResultConsumer(this, 18))

    /**
     * Sends a card's status where the card came from: a review task, a level's group, else its
     * subject; the answer lands in operationResult (statusEvent).
     */
    fun setKnowledgeStatus(subjectId: Long, status: com.evtano.learn.model.KnowledgeStatus, reviewTaskId: Long?, levelTaskId: Long?, groupId: Long?) =
        runRequest(
            if (reviewTaskId != null) ApiClient.service.setKnowledgeReviewTaskStatus(reviewTaskId, status)
            else if (levelTaskId != null && groupId != null) ApiClient.service.setGroupKnowledgeStatus(levelTaskId, subjectId, groupId, status)
            else ApiClient.service.setKnowledgeStatus(subjectId, status)
        )

    // the stats page (CardStatFragment), each into its own LiveData
    fun loadOutlineKnowledgeStat(subjectId: Long, outlineId: Long, createTime: Long) =
        load(ApiClient.service.getOutlineKnowledgeStat(subjectId, outlineId, createTime),
            CardStatHandler(this, 8), CardResultConsumer(this, 8), StatResultHandler(this, 7))

    /**
     * Review stats of one outline since createTime, with the numbers 9 (on subscribe), 9 (answer)
     * and 8 (error).
     */
    fun loadOutlineKnowledgeReviewStat(subjectId: Long, outlineId: Long, createTime: Long) =
        load(ApiClient.service.getOutlineKnowledgeReviewStat(subjectId, outlineId, createTime),
            CardStatHandler(this, 9), CardResultConsumer(this, 9), StatResultHandler(this, 8))

    /**
     * Review stats of a whole subject, numbered 11, 11 and 10.
     */
    fun loadSubjectKnowledgeReviewStat(subjectId: Long, createTime: Long) =
        load(ApiClient.service.getSubjectKnowledgeReviewStat(subjectId, createTime),
            CardStatHandler(this, 11), CardResultConsumer(this, 11), StatResultHandler(this, 10))

    /**
     * Review stats over all subjects, with only createTime as a filter, numbered 12, 12 and 11.
     */
    fun loadKnowledgeReviewStat(createTime: Long) =
        load(ApiClient.service.getKnowledgeReviewStat(createTime),
            CardStatHandler(this, 12), CardResultConsumer(this, 12), StatResultHandler(this, 11))

    /**
     * Unlike the stat loaders above, this one uses CardResultConsumer(this, 0) on subscribe,
     * StatResultHandler(this, 0) for the answer and CardStatHandler(this, 0) for errors.
     */
    fun loadKnowledgeReviewStatByTask(taskId: Long, createTime: Long) =
        load(ApiClient.service.getKnowledgeReviewStatByTask(taskId, createTime),
            CardResultConsumer(this, 0), StatResultHandler(this, 0), CardStatHandler(this, 0))

    /**
     * A group's stats, in the same role order as the task stat: CardResultConsumer 5,
     * StatResultHandler 4, CardStatHandler 5.
     */
    fun loadGroupKnowledgeStat(levelTaskId: Long, subjectId: Long, groupId: Long, createTime: Long) =
        load(ApiClient.service.getGroupKnowledgeStat(levelTaskId, subjectId, groupId, createTime),
            CardResultConsumer(this, 5), StatResultHandler(this, 4), CardStatHandler(this, 5))

    /** Reports a problem with a card; the saved feedback (or the error) lands in feedbackResult. */
    fun feedbackKnowledge(subjectId: Long, knowledgeId: Long, reason: String, suspend: Boolean) =
        load(Observable.just(reason).flatMap { FeedbackFunction(subjectId, knowledgeId, suspend).apply(it) as Observable<*> },
            CardStatHandler(this, 7), CardResultConsumer(this, 7), StatResultHandler(this, 6))

    /** The user's card feedback per subject (the browse screen's filter counts). */
    fun loadInfo() = load(ApiClient.service.getFeedbackKnowledgeCount(),
        CardStatHandler(this, 14), CardResultConsumer(this, 16), StatResultHandler(this, 16))

    /** A page of the user's card feedback (subjects: comma-separated ids, null for all). */
    fun loadFeedback(subjects: String?, offset: Int) =
        load(ApiClient.service.getFeedbackKnowledge(subjects, offset, 10),
            CardListConsumer(this, offset, 2), KnowledgeHandler(this, offset, 1), FeedbackHandler(this, offset, 1))

    // a page of a subject outline's cards (CardBrowseActivity): first page codes 1/4/5, later 3/6/7
    fun onLoadStart(page: Int) = KnowledgeHandler(this, page, 0).accept(page)

    /** Every page loaded so far: the browse list shows them all (the first page starts over). */
    private val browsed = ArrayList<Knowledge>()

    /**
     * Page 0 with 10 cards leaves browsed at 10; page 1 with 10 more sends all 20 with page 1's
     * pagination. A non-zero page, even one loaded twice, is only appended.
     */
    fun onLoadSuccess(page: Int, response: ListResponse<Knowledge>) {
        if (page == 0) browsed.clear()
        browsed.addAll(response.data)
        // A new ArrayList is sent, so pages appended to browsed later do not change the list
        // already delivered.
        FeedbackHandler(this, page, 0).accept(ListResponse(ArrayList(browsed), response.pagination))
    }

    /**
     * Errors go to CardListConsumer(this, page, 1); browsed keeps the pages loaded before the
     * failure.
     */
    fun onLoadFailure(page: Int, error: Throwable) = CardListConsumer(this, page, 1).accept(error)

    /**
     * Disposing cancels every request still in the bag; nothing added afterwards will run.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
