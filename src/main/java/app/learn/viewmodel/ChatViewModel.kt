/*
 * Holds the state of a lesson chat and makes its server calls through ApiClient.api: loading a
 * course, its chats, repeats and pages of conversations, sending answers and messages, and taking
 * the event stream of a sent message. Most calls share one shape: the request runs on the io
 * scheduler, RxUtils.applySchedulers wraps it, ObservableDoOnLifecycle adds a handler run at
 * subscription, and a LambdaObserver passes results and errors to handler objects picked by an
 * integer. Each observer goes into disposables, which onCleared clears. The companion helpers drop
 * type 6 conversations and join streamed chunks into whole messages.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evtano.learn.api.Response
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.ConversationWrap
import com.evtano.learn.model.CourseWrap
import com.evtano.learn.model.RepeatWrap
import com.evtano.learn.model.SkipWord
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.model.UserConversation
import app.media.ComponentFactory
import app.quiz.adapter.CallbackDispatcher
import app.quiz.adapter.ResultHandler
import kotlin.jvm.internal.Ref
import network.ApiClient
import app.conversation.LoadResult
import app.util.AppState
import app.util.RxUtils
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import app.action.ConversationSyncCallback
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

/** What TaskSelector and ChatUrlMapper give: the event stream of a sent conversation. */
private typealias StreamMapper = io.reactivex.rxjava3.functions.Function<UserConversation, Observable<Response<ConversationWrap>>>

class ChatViewModel(application: Application) : AndroidViewModel(application) {
    // Holds every subscription this ViewModel starts, plus any handed in through addDisposable;
    // clear() in onCleared disposes them all and leaves the container usable.
    val disposables = CompositeDisposable()
    val courseData = MutableLiveData<LoadResult<CourseWrap>>()
    val chatsData = MutableLiveData<LoadResult<List<Conversation>>>()
    val answerData = MutableLiveData<LoadResult<Any>>()
    val nextData = MutableLiveData<LoadResult<Any>>()
    val repeatData = MutableLiveData<LoadResult<RepeatWrap>>()
    val askData = MutableLiveData<LoadResult<Any>>()
    val submitData = MutableLiveData<LoadResult<Any>>()
    val startData = MutableLiveData<LoadResult<Any>>()
    val finishData = MutableLiveData<LoadResult<Any>>()

    var skipWord: SkipWord? = null

    // Uses the skip word cached in AppState when there is one, otherwise fetches the
    // "ignore_words" configs and passes them through the numbered mapping steps; either way the
    // value reaches ChatResultHandler(this, 1).
    init {
        val word = AppState.skipWord
        val source = if (word != null) {
            Observable.just(word)
        } else {
            val configs = ApiClient.api.getConfigs("ignore_words")
            // ObservableMap is the operator behind Observable.map, so this reads as
            // configs.map(...).flatMap(...); the cast lets ComponentFactory serve as the flatMap
            // step.
            ObservableMap(configs, CallbackDispatcher(8)).flatMap(ComponentFactory(25) as Function<Any, ObservableSource<Any>>)
        }
        val wrapped = RxUtils.applySchedulers(source.subscribeOn(Schedulers.io()))
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order;
        // completion and subscription need no handling here.
        val observer = LambdaObserver(ChatResultHandler(this, 1), CallbackDispatcher(9), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        wrapped.subscribe(observer)
        disposables.add(observer)
    }

    fun subscribeConversation(source: Observable<Response<ConversationWrap>>) {
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        // Repeats the count check buffer makes itself; Int.MAX_VALUE passes, while a zero or
        // negative count would throw IllegalArgumentException.
        ObjectHelper.verifyPositive(Int.MAX_VALUE, "count")
        // buffer collects events into a list every 100 ms on the computation scheduler; with a
        // count of Int.MAX_VALUE only the timer closes a batch, so ConversationCallback(this, 7)
        // gets a few lists instead of one call per event. Example: events at 10, 40 and 130 ms
        // arrive as a list of two, then a list of one.
        val wrapped = RxUtils.applySchedulers(source.buffer(100L, unit, scheduler, Int.MAX_VALUE).subscribeOn(Schedulers.io()))
        // The handler runs at subscription, before any event arrives; errors go to
        // ChatResponseHandler(this, 8).
        val withLoading = ObservableDoOnLifecycle(wrapped, ChatResultHandler(this, 8), Functions.EMPTY_ACTION)
        val observer = LambdaObserver(ConversationCallback(this, 7), ChatResponseHandler(this, 8), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        withLoading.subscribe(observer)
        disposables.add(observer)
    }

    fun loadChats(courseId: Long, videoId: Long, topicId: Long) {
        val wrapped = RxUtils.applySchedulers(ApiClient.api.getChats(courseId, videoId, topicId).subscribeOn(Schedulers.io()))
        val withLoading = ObservableDoOnLifecycle(wrapped, ChatResultHandler(this, 6), Functions.EMPTY_ACTION)
        val observer = LambdaObserver(ConversationCallback(this, 5), ChatResponseHandler(this, 6), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        withLoading.subscribe(observer)
        disposables.add(observer)
    }

    fun loadCourse(courseId: Long, videoId: Long, topicId: Long?) {
        val wrapped = RxUtils.applySchedulers(ApiClient.api.getCourse(courseId, videoId, topicId).subscribeOn(Schedulers.io()))
        val withLoading = ObservableDoOnLifecycle(wrapped, ChatResultHandler(this, 2), Functions.EMPTY_ACTION)
        val observer = LambdaObserver(ConversationCallback(this, 2), ChatResponseHandler(this, 3), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        withLoading.subscribe(observer)
        disposables.add(observer)
    }

    fun loadNextConversation(
        courseId: Long,
        videoId: Long,
        text: String,
        topicId: Long?
    ) {
        val source = ApiClient.api.getNextConversation(courseId, videoId, UserConversation(text), topicId)
            .flatMap(ResultHandler(2) as Function<Response<ConversationWrap>, ObservableSource<Any>>)
        val wrapped = RxUtils.applySchedulers(source.subscribeOn(Schedulers.io()))
        val withLoading = ObservableDoOnLifecycle(wrapped, ChatResponseHandler(this, 1), Functions.EMPTY_ACTION)
        // doOnNext sits after the lifecycle wrapper, so ConversationSyncCallback sees each item,
        // together with the course, video and topic ids, just before ConversationCallback(this, 1)
        // does.
        val resumed = withLoading.doOnNext(ConversationSyncCallback(this, courseId, videoId, topicId))
        val observer = LambdaObserver(ConversationCallback(this, 1), ChatResponseHandler(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        resumed.subscribe(observer)
        disposables.add(observer)
    }

    fun submitCourseAnswer(
        courseId: Long,
        videoId: Long,
        userAnswer: UserAnswer,
        topicId: Long?
    ) {
        val wrapped = RxUtils.applySchedulers(ApiClient.api.reportCourseAnswer(courseId, videoId, userAnswer, topicId).subscribeOn(Schedulers.io()))
        val withLoading = ObservableDoOnLifecycle(wrapped, ChatResultHandler(this, 3), Functions.EMPTY_ACTION)
        val observer = LambdaObserver(ConversationCallback(this, 3), ChatResponseHandler(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        withLoading.subscribe(observer)
        disposables.add(observer)
    }

    fun postConversation(subjectId: Long, conversation: UserConversation) {
        // An id already set is kept, so a message passed in twice goes out under the same id; only
        // a null or blank id gets a random UUID.
        if (conversation.uuid.isNullOrBlank())
            conversation.uuid = UUID.randomUUID().toString()
        subscribeConversation(Observable.just(conversation).flatMap(ChatUrlMapper(subjectId) as StreamMapper))
    }

    fun askQuestion(course_id: Long, video_id: Long, text: String, levelId: Long?, uuid: String?) {
        val conversation = UserConversation(text).apply {
            // Null and blank both end as a new random UUID: orEmpty turns null into an empty
            // string, which ifBlank then replaces.
            this.uuid = uuid.orEmpty().ifBlank { UUID.randomUUID().toString() }
        }
        subscribeConversation(Observable.just(conversation).flatMap(TaskSelector(course_id, video_id, levelId, 0) as StreamMapper))
    }

    fun addDisposable(disposable: Disposable) {
        // Lets a caller tie its own subscription to this ViewModel, so onCleared disposes it too.
        disposables.add(disposable)
    }

    /** The repeat with its records: loading and the result go to repeatData. */
    fun loadRepeat(subjectId: Long, repeatId: Long, levelTaskId: Long?) {
        val wrapped = RxUtils.applySchedulers(ApiClient.api.getRepeat(subjectId, repeatId, levelTaskId).subscribeOn(Schedulers.io()))
        val withLoading = ObservableDoOnLifecycle(wrapped, ConversationCallback(this, 8), Functions.EMPTY_ACTION)
        val observer = LambdaObserver(ChatResponseHandler(this, 0), ChatResultHandler(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        withLoading.subscribe(observer)
        disposables.add(observer)
    }

    /** A page of the lesson's earlier conversations, before the one with id [before] (0 = the latest), handed to [onPage]. */
    fun loadPageConversations(subjectId: Long, courseId: Long, before: Long, levelTaskId: Long?,
                              onPage: Consumer<in ListResponse<Conversation>> = ConversationCallback(this, 5)) {
        val wrapped = RxUtils.applySchedulers(ApiClient.api.getConversations(subjectId, courseId, before, levelTaskId).subscribeOn(Schedulers.io()))
        val withLoading = ObservableDoOnLifecycle(wrapped, ChatResultHandler(this, 5), Functions.EMPTY_ACTION)
        // Whatever onPage is, errors go to ConversationCallback(this, 4).
        val observer = LambdaObserver(onPage, ConversationCallback(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        withLoading.subscribe(observer)
        disposables.add(observer)
    }

    /** The lesson's latest conversations once the course is in; with none, the lesson is started (ConversationListCallback). */
    fun loadLastConversation(subjectId: Long, courseId: Long, levelTaskId: Long?) =
        loadPageConversations(subjectId, courseId, 0, levelTaskId, ConversationListCallback(this, subjectId, courseId, levelTaskId))

    /** A spoken answer: the recognized text goes to the lesson like a typed one; the recording stays on the device. */
    fun readAnswer(path: String, text: String, subjectId: Long, courseId: Long, levelTaskId: Long?) {
        // Passing null as the uuid makes askQuestion create a fresh id, so each spoken answer
        // becomes a new message.
        askQuestion(subjectId, courseId, text, levelTaskId, null)
    }

    /** Sends a message of the lesson again under its own uuid. */
    fun resendConversation(conversation: UserConversation, subjectId: Long, courseId: Long, levelTaskId: Long?) {
        // Unlike askQuestion, no id is filled in here, so the conversation's uuid goes out as it
        // stands, even if blank.
        subscribeConversation(Observable.just(conversation).flatMap(TaskSelector(subjectId, courseId, levelTaskId, 0) as StreamMapper))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending request, so no handler runs against this ViewModel after it is
        // cleared.
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun filterVisible(list: List<Conversation>?): List<Conversation> = list.filterVisible()

        @JvmStatic
        @JvmName("filterVisibleOf")
        fun List<Conversation>?.filterVisible(): List<Conversation> {
            // Null and empty lists give a new empty list; otherwise type 6 entries are dropped,
            // e.g. types [1, 6, 2] give [1, 2].
            return if (this.isNullOrEmpty()) emptyList()
            else this.filter { it.type != 6 }
        }

        /** Appends conversations with a new uuid; a chunk with the previous uuid is merged into the last entry. */
        @JvmStatic
        fun mergeStreamed(lastId: Ref.ObjectRef<String?>, result: ArrayList<Conversation>, list: List<Conversation>?) {
            // lastId carries the last appended uuid across calls, so one message split over
            // several lists still joins; it must match the last entry of result, because a
            // matching uuid with an empty result makes result.last() throw. Example: from a null
            // lastId, chunks A "He", A "llo", A "Hello!" (finished) and B "Hi" give two entries: A
            // becomes "He", then "Hello", then "Hello!" marked finished, and B is appended.
            list?.forEach { conversation ->
                if (conversation.uuid != lastId.element) {
                    result.add(conversation)
                    lastId.element = conversation.uuid
                } else {
                    val last = result.last()
                    // A finished chunk replaces the collected content; an unfinished one is
                    // appended to it.
                    last.content = if (conversation.isFinish)
                        conversation.content
                    else
                        (last.content + conversation.content)
                    last.isFinish = conversation.isFinish
                }
            }
        }
    }

    /** Opens the tutor chat of a question: its first page of conversations. */
    fun startSession(subjectId: Long, questionId: Long, page: Long) = loadChats(subjectId, questionId, page)
}
