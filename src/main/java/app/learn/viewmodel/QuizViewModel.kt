/*
 * Holds LiveData state for question, skill, rank and feedback screens and starts the requests that
 * fill it. Each request method builds an Observable from ApiClient.api, sometimes after
 * AnswerRepository turns a UserAnswer into the body. It subscribes that Observable on the io
 * scheduler, observes on the main thread through NumberFormatter.observeOnMain, and wraps it in
 * DoOnLifecycleObservable so that one consumer runs at subscribe time. A LambdaObserver takes the
 * result and error consumers, which are small callback objects given this model and an index, and
 * is added to disposables so that onCleared cancels it. A per-subject map of panel split fractions
 * is cached in memory and persisted as JSON in KeyValueStore.
 */
package app.learn.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.ErrorQuestion
import com.evtano.learn.model.TalteLixRedoStat
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.FeedbackCount
import com.evtano.learn.model.LayoutFraction
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.Question
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.QuizSummary
import com.evtano.learn.model.RankAnswerResult
import com.evtano.learn.model.RedoCount
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.Skill
import com.evtano.learn.model.SkillAnswerResult
import com.evtano.learn.model.SkillQuizStat
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.model.UserSkill
import io.reactivex.rxjava3.internal.functions.Functions
import app.media.TaskRunnable
import app.answer.AnswerRepository
import app.conversation.LoadResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as CallableObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach as DoOnEachObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as DoOnLifecycleObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.KeyValueStore
import app.util.RxUtils as NumberFormatter
import java.util.HashMap
import network.ApiClient
import l8.ErrorLogger

open class QuizViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Every observer a request method creates goes in here. onCleared calls clear, which disposes
     * them all, so no callback posts to a LiveData after the model is cleared.
     */
    val disposables = DisposableBag()
    /**
     * None of the methods here post to these LiveData fields directly.
     */
    val skillPair = MutableLiveData<Pair<Skill, UserSkill>>()
    val redoQuizList = MutableLiveData<LoadResult<List<Quiz>>>()
    val rankAnswerResult = MutableLiveData<Event<LoadResult<RankAnswerResult>>>()
    val integerList = MutableLiveData<List<Int>>()
    val quizResult = MutableLiveData<LoadResult<Quiz>>()
    /**
     * Maps subjectId to split fraction and acts as the in-memory copy of the list stored under
     * LAYOUT_FRACTION. getLayoutFraction fills it from storage only while it is empty, and
     * saveLayoutFraction writes all of it back.
     */
    val layoutFractions = HashMap<Long, Float>()

    fun submitAnswer(userAnswer: UserAnswer) {
        // flatMap starts reportErrorAnswer only after buildAnswer yields the body, so a failure in
        // either step reaches the same error consumer.
        val answerSource = AnswerRepository.buildAnswer(getApplication<Application>(), userAnswer)
            .flatMap { ApiClient.api.reportErrorAnswer(it) }
        // SkillResultHandler 16 takes the result and QuizCallback 14 the error. Completion and the
        // observer's own onSubscribe do nothing, because the subscribe-time work sits in the
        // wrapper below.
        val observer = CallbackObserver(SkillResultHandler(this, 16), QuizCallback(this, 14), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // subscribeOn(io) moves the upstream work off the caller's thread, and observeOnMain
        // brings the callbacks back to the main thread. The wrapper is outermost, so
        // QuizResponseCallback 13 runs as soon as subscribe is called, before any result arrives.
        DoOnLifecycleObservable(
            NumberFormatter.observeOnMain(answerSource.subscribeOn(Schedulers.io())),
            QuizResponseCallback(this, 13),
            Functions.EMPTY_ACTION
        ).subscribe(observer)
        // The LambdaObserver is itself the Disposable, and adding it here is what lets onCleared
        // cancel the request.
        disposables.add(observer)
    }

    fun saveLayoutFraction(quiz: Quiz, fraction: Float) {
        // Only this subject's entry is replaced, then the whole map is written back. The stored
        // list therefore holds exactly the map's entries: whatever getLayoutFraction loaded from
        // storage plus what was saved since.
        layoutFractions[quiz.question.subjectId] = fraction
        val entries = layoutFractions.entries
        // Entries become LayoutFraction objects because that is the element type getLayoutFraction
        // parses back. For example, the map {2: 0.5, 7: 0.7} is stored as a JSON array of two
        // objects.
        val list = entries.map { LayoutFraction(it.key, it.value) }
        val json = Gson().toJson(list)
        KeyValueStore.get().put("LAYOUT_FRACTION", json)
    }

    // Per-subject fraction, loaded lazily from storage; falls back to fixed defaults.
    fun getLayoutFraction(quiz: Quiz): Float {
        val question = quiz.question
        // Question types 4 and 30 return 0.5 before storage or the map is consulted, so a saved
        // fraction never applies to them.
        if (question.questionTypeId == 4 || question.questionTypeId == 30) {
            return 0.5f
        }
        // Storage is read only while the map is empty. With nothing stored, Gson returns null for
        // the null string and the map stays empty, so the next call reads storage again.
        if (layoutFractions.isEmpty()) {
            var layoutFractionList: List<LayoutFraction>? = null
            try {
                val json = KeyValueStore.get().prefs.getString("LAYOUT_FRACTION", null)
                layoutFractionList = Gson().fromJson<List<LayoutFraction>>(
                    json, object : TypeToken<List<LayoutFraction>>() {
                    }.type
                )
            } catch (e: Exception) {
                // Unparseable JSON is logged and treated as though nothing were stored, so the
                // fixed defaults below apply.
                ErrorLogger.log(e, "getLayoutFractions")
            }
            if (layoutFractionList != null) {
                for (layoutFraction in layoutFractionList) {
                    layoutFractions[layoutFraction.subjectId] =
                        layoutFraction.fraction
                }
            }
        }
        val f: Float? = layoutFractions[question.subjectId]
        if (f != null) {
            return f
        }
        // With no entry for the subject, subjects 2 and 6 get 0.5 and every other subject gets
        // 0.99. For example, subject 3 with nothing saved returns 0.99.
        return if (question.subjectId == 2L || question.subjectId == 6L) {
            0.5f
        } else 0.99f
    }

    val quizList = MutableLiveData<LoadResult<List<Quiz>>>()
    fun submitFeedback(
        customId: Long,
        questionId: Long,
        question: String,
        bitmap: Bitmap?,
        v: Boolean
    ) {
        // construct emits the text to send. Without a bitmap that is the question text as it is;
        // with one, it is what MessageMapper makes of the question and the upload result.
        val construct: Observable<*>
        if (bitmap == null) {
            construct = Observable.just(question)
        } else {
            val application = getApplication<Application>()
            // The TaskRunnable runs as the callable and its result feeds uploadImage. Nothing runs
            // until the whole chain is subscribed.
            val upload = CallableObservable(TaskRunnable(22, application, bitmap))
                .flatMap { AnswerRepository.uploadImage(application, it) }
            // This branch already observes on the main thread, so MessageMapper and the
            // FeedbackRequestMapper step below both run on the main thread.
            construct = NumberFormatter.observeOnMain(upload.subscribeOn(Schedulers.io()))
                .flatMap { MessageMapper(question, 1).apply(it) as Observable<*> }
        }
        // The cast is unchecked because only the raw Observable is checked at runtime, so in the
        // upload branch a non-String item fails only in the lambda below. v goes to
        // FeedbackRequestMapper together with the two ids.
        val request = (construct as Observable<String>)
            .flatMap { FeedbackRequestMapper(customId, questionId, v).apply(it) as Observable<*> }
        val observer = CallbackObserver(
            QuizCallback(this, 0),
            QuizResponseCallback(this, 0),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        // SkillResultHandler 1 runs at subscribe time, before any upload starts. QuizCallback 0
        // and QuizResponseCallback 0 take the result and the error.
        DoOnLifecycleObservable(
            NumberFormatter.observeOnMain(request.subscribeOn(Schedulers.io())),
            SkillResultHandler(this, 1),
            Functions.EMPTY_ACTION
        ).subscribe(observer)
        disposables.add(observer)
    }

    fun loadErrorQuestionsRedoCount(startTime: Long?, endTime: Long?) {
        val redoCountSource = ApiClient.api.getErrorQuestionsRedoCount(startTime, endTime)
        val observer = CallbackObserver(
            QuizCallback(
                this,
                2
            ),
            QuizResponseCallback(
                this,
                2
            ),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        DoOnLifecycleObservable(
            NumberFormatter.observeOnMain(redoCountSource.subscribeOn(Schedulers.io())),
            SkillResultHandler(this, 3),
            Functions.EMPTY_ACTION
        ).subscribe(observer)
        disposables.add(observer)
    }

    val questionList = MutableLiveData<Event<LoadResult<ListResponse<Question>>>>()
    fun loadQuestions(categoryId: Long, userLongId: Long, tab: Int, mode: Int) {
        // Saved before the request so loadMoreQuestion can repeat it, with tab in the third slot
        // read back as an offset. For example, loadQuestions(5, 9, 0, m) saves (5, 9, 0).
        // loadMoreQuestion then calls loadQuestions(5, 9, 10, 10), which saves (5, 9, 10), and the
        // following call passes 20. Every such follow-up uses mode 10, whatever the first call
        // used.
        questionQuery = Triple(categoryId, userLongId, tab)
        val questions = ApiClient.api.getQuestions(
            categoryId, userLongId, tab, mode
        )
        val observer = CallbackObserver(
            QuizResultConsumer2(this, tab, 0),
            QuizResultConsumer(this, tab, 0),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        DoOnLifecycleObservable(
            NumberFormatter.observeOnMain(questions.subscribeOn(Schedulers.io())),
            PageResultConsumer(
                this,
                tab,
                0
            ),
            Functions.EMPTY_ACTION
        ).subscribe(observer)
        disposables.add(observer)
    }

    companion object {
        @JvmStatic
        fun fromErrorQuestion(errorQuestion: ErrorQuestion): Quiz {
            val quiz = Quiz(errorQuestion.question)
            quiz.errorCount = errorQuestion.errorCount
            quiz.errorTime = errorQuestion.errorTime
            quiz.historyAnswer = errorQuestion.userAnswer
            return quiz
        }
    }

    val talteLixList = MutableLiveData<LoadResult<List<Quiz>>>()
    fun loadErrorQuestions(
        startTime: Long?,
        endTime: Long?,
        sort: Int?,
        status: Int?,
        knowledge: String?,
        mode: Int
    ) {
        // The page size is fixed at 10, and mode also goes to each consumer.
        val errorQuestions = ApiClient.api.getErrorQuestions(
            startTime, endTime, sort, status, knowledge, mode, 10
        )
        val observer = CallbackObserver(
            PageResultConsumer(this, mode, 3),
            QuizResultConsumer2(this, mode, 4),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        DoOnLifecycleObservable(
            NumberFormatter.observeOnMain(errorQuestions.subscribeOn(Schedulers.io())),
            QuizResultConsumer(this, mode, 2),
            Functions.EMPTY_ACTION
        ).subscribe(observer)
        disposables.add(observer)
    }

    val quizSummary = MutableLiveData<LoadResult<QuizSummary>>()
    val quizPairResult = MutableLiveData<LoadResult<Pair<List<Quiz>, Int>>>()
    val redoCount = MutableLiveData<LoadResult<RedoCount>>()
    val talteLixRedoStat = MutableLiveData<LoadResult<TalteLixRedoStat>>()
    val learnTaskList = MutableLiveData<Event<LoadResult<List<LearnTask>>>>()
    val selectedSkill = MutableLiveData<Skill>()
    val skillAnswerResult = MutableLiveData<Event<LoadResult<SkillAnswerResult>>>()
    val userSkillList = MutableLiveData<LoadResult<ListResponse<UserSkill>>>()
    val skillQuizStat = MutableLiveData<LoadResult<SkillQuizStat>>()
    val objectResult = MutableLiveData<LoadResult<Any>>()
    val objectEvent = MutableLiveData<Event<LoadResult<Any>>>()
    val feedbackPage = MutableLiveData<Event<LoadResult<ListResponse<Feedback>>>>()
    val feedbackCounts = MutableLiveData<LoadResult<List<FeedbackCount>>>()
    val feedbackResult = MutableLiveData<Event<LoadResult<Feedback>>>()
    val reviewTaskList = MutableLiveData<Event<LoadResult<List<ReviewTaskWrap>>>>()
    fun loadSkillTasks() {
        val skillTasks = ApiClient.api.getSkillTasks()
        // No step of its own runs on an emitted task list: it goes straight to the observer.
        val taskSource = DoOnEachObservable(
            skillTasks,
            Functions.emptyConsumer(),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        )
        val observer = CallbackObserver(
            QuizCallback(this, 5),
            QuizResponseCallback(this, 5),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        DoOnLifecycleObservable(
            NumberFormatter.observeOnMain(taskSource.subscribeOn(Schedulers.io())),
            SkillResultHandler(this, 6),
            Functions.EMPTY_ACTION
        ).subscribe(observer)
        disposables.add(observer)
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes every pending request, so none posts after this point. The fraction cache is
        // dropped along with it.
        disposables.clear()
        layoutFractions.clear()
    }

    val integerPairA = MutableLiveData<Pair<Int, Int>>()
    val integerPairB = MutableLiveData<Pair<Int, Int>>()
    val integerPairC = MutableLiveData<Pair<Int, Int>>()

    // The names the callbacks and screens use for the states above.
    val redoCountResult get() = redoCount
    val feedbackCountList get() = feedbackCounts
    val actionResult get() = objectResult
    /** (first offset, rows found) of the skill's answered questions (loadBrowseQList). */
    val historyPaging = MutableLiveData<Pair<Int, Int>>()

    /** Keeps a request a screen started so onCleared disposes it. */
    fun sub(disposable: Disposable) {
        // Disposed together with the model's own requests in onCleared. addDisposable forwards
        // here.
        disposables.add(disposable)
    }

    /**
     * Runs [source] off the main thread and hands its result to the callback classes: [hook] on
     * subscribe (loading state), then [next] or [error] on the main thread.
     */
    private fun <T : Any> request(source: Observable<T>, hook: Consumer<in Disposable>, next: Consumer<in T>, error: Consumer<in Throwable>) {
        // Callers list the consumers as (hook, next, error), while LambdaObserver takes (next,
        // error, complete, onSubscribe). In loadSkillQuestion, for example, QuizCallback 7 runs at
        // subscribe time, QuizResponseCallback 7 gets the result and SkillResultHandler 8 gets the
        // error. Completion is ignored.
        val observer = CallbackObserver(next, error, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Uses the same threading as the hand-built chains above. The skill calls arrive with
        // levelTaskId already mapped by takeIf: 0 becomes null, 12 stays 12 and null stays null.
        DoOnLifecycleObservable(NumberFormatter.observeOnMain(source.subscribeOn(Schedulers.io())), hook, Functions.EMPTY_ACTION)
            .subscribe(observer)
        // Every helper call ends here, including both branches of loadErrorQuestionsRedo and
        // loadErrorQuestionsRedoStat. Those take the by-task endpoint whenever taskId is non-null,
        // and then leave subjectId and outlineId unused.
        disposables.add(observer)
    }

    /** A skill's questions still to answer: skillPair, the progress pair and quizList. */
    fun loadSkillQuestion(subjectId: Long, skillId: Long, levelTaskId: Long?) =
        request(ApiClient.api.getSkillQuestions(subjectId, skillId, levelTaskId.takeIf { it != 0L }),
            QuizCallback(this, 7), QuizResponseCallback(this, 7), SkillResultHandler(this, 8))

    /** Reports a skill answer (a handwritten one is uploaded first): skillPair and skillAnswerResult. */
    fun saveAnswerAndReportSkillPoint(subjectId: Long, skillId: Long, answer: UserAnswer, levelTaskId: Long?) =
        request(AnswerRepository.buildAnswer(getApplication(), answer)
            .flatMap { ApiClient.api.reportSkillAnswer(subjectId, skillId, it, levelTaskId.takeIf { id -> id != 0L }) },
            SkillResultHandler(this, 17), QuizCallback(this, 15), QuizResponseCallback(this, 14))

    /** This round's numbers of a skill: skillQuizStat. */
    fun loadSkillQuestionStat(subjectId: Long, skillId: Long, levelTaskId: Long?) =
        request(ApiClient.api.getSkillQuestionStat(subjectId, skillId, levelTaskId.takeIf { it != 0L }),
            SkillResultHandler(this, 4), QuizCallback(this, 3), QuizResponseCallback(this, 3))

    /** Starts a skill over: objectResult. */
    fun resetSkill(subjectId: Long, skillId: Long, levelTaskId: Long?) =
        request(ApiClient.api.resetSkill(subjectId, skillId, levelTaskId.takeIf { it != 0L }),
            QuizCallback(this, 19), QuizResponseCallback(this, 18), SkillResultHandler(this, 21))

    /** The skill after [skillId] in its outline: selectedSkill (null when it is the last). */
    fun loadSkillOutline(subjectId: Long, outlineId: Long, skillId: Long) =
        request(ApiClient.api.getOutlineSkills(subjectId, outlineId, null), Functions.emptyConsumer(),
            SkillOutlineUpdater(skillId, this, subjectId, outlineId), SkillResultHandler(this, 0))

    /** The skill's questions answered in this round (browse), [correct] 0 for the wrong ones only. */
    fun loadBrowseQList(subjectId: Long, skillId: Long, correct: Int?, offset: Int, levelTaskId: Long?) =
        request(ApiClient.api.getHistorySkillQuestions(subjectId, skillId, correct, offset, 10, levelTaskId.takeIf { it != 0L }),
            QuizCallback(this, 11), QuizResultConsumer2(this, offset, 3), SkillResultHandler(this, 13))

    /** The next page of the question list (QuizListActivity). */
    fun loadMoreQuestion() {
        // Without an earlier loadQuestions there is no saved query, and the call returns without a
        // request. The destructured names do not match what is stored: the triple holds
        // categoryId, userLongId and tab.
        val (subjectId, skillId, offset) = questionQuery ?: return
        // Each call advances the third slot by 10 and fixes mode at 10, because loadQuestions
        // saves the new triple before requesting.
        loadQuestions(subjectId, skillId, offset + 10, 10)
    }
    private var questionQuery: Triple<Long, Long, Int>? = null

    /** The questions the user gave feedback on: questionList, as loadQuestions. */
    fun loadFeedbackQuestions(subjectId: String?, offset: Int, limit: Int) =
        request(ApiClient.api.getFeedbackQuestions(subjectId, offset, limit), QuizResultConsumer(this, offset, 3),
            PageResultConsumer(this, offset, 4), QuizResultConsumer2(this, offset, 5))

    /** The user's question feedback per subject (the feedback browser's filter): feedbackCountList. */
    fun loadInfo() =
        request(ApiClient.api.getFeedbackQuestionCount(), QuizCallback(this, QuizCallback.FEEDBACK_COUNT_LOADING),
            QuizResponseCallback(this, QuizResponseCallback.GET_SUMMARY), SkillResultHandler(this, 14))

    /** A page of the user's question feedback (subjects: comma-separated ids, null for all): feedbackPage. */
    fun loadFeedback(subjects: String?, offset: Int) =
        request(ApiClient.api.getFeedbackQuestions(subjects, offset, 10), PageResultConsumer(this, offset, 2),
            QuizResultConsumer2(this, offset, 2), QuizResultConsumer(this, offset, 1))

    /** The skill review tasks: reviewTaskList. */
    fun loadSkillReviewTasks() =
        request(ApiClient.api.getSkillReviewTasks(), SkillResultHandler(this, 18), QuizCallback(this, 16), QuizResponseCallback(this, 15))

    /** Reports the answer of a review task's question: objectEvent. */
    fun reportTaskAnswer(taskId: Long, answer: UserAnswer) =
        request(AnswerRepository.buildAnswer(getApplication(), answer).flatMap(AnswerReporter(taskId, answer)),
            QuizResponseCallback(this, 13), QuizResponseCallback(this, 6), SkillResultHandler(this, 7))

    /** The rank quiz questions of a rank type: redoQuizList and integerList. */
    fun getRankQuestions(rankType: String) =
        request(ApiClient.api.getRankQuestions(rankType), QuizCallback(this, 8), QuizResponseCallback(this, 8), SkillResultHandler(this, 10))

    /** Reports a rank quiz answer: rankAnswerResult and integerList. */
    fun saveQuizAnswer(rankType: String, answer: UserAnswer) =
        request(ApiClient.api.reportRankAnswer(rankType, answer), QuizCallback(this, 18), QuizResponseCallback(this, 17), SkillResultHandler(this, 20))

    /** One error question: quizResult. */
    fun loadErrorQuestionDetail(errorQuestionId: Long) =
        request(ApiClient.api.getErrorQuestionDetail(errorQuestionId), QuizCallback(this, 13), QuizResponseCallback(this, 12), SkillResultHandler(this, 15))

    /** The error questions to redo (all, or a review task's): talteLixList and integerPairC. */
    fun loadErrorQuestionsRedo(subjectId: Long?, outlineId: Long?, taskId: Long?) =
        if (taskId != null) request(ApiClient.api.getQuestionsRedoByTask(taskId), SkillResultHandler(this, 19),
            QuizResponseCallback(this, 9), QuizResponseCallback(this, 16))
        else request(ApiClient.api.getErrorQuestionsRedo(subjectId, outlineId), SkillResultHandler(this, 19),
            QuizCallback(this, 17), SkillResultHandler(this, 11))

    /** The results of the redo (all, or a review task's): talteLixRedoStat. */
    fun loadErrorQuestionsRedoStat(subjectId: Long?, outlineId: Long?, taskId: Long?) =
        if (taskId != null) request(ApiClient.api.getQuestionsRedoStatByTask(taskId), Functions.emptyConsumer(),
            QuizCallback(this, 1), QuizResponseCallback(this, 1))
        else request(ApiClient.api.getErrorQuestionsRedoStat(subjectId, outlineId), Functions.emptyConsumer(),
            QuizCallback(this, 4), QuizResponseCallback(this, 4))

    /** The split of the question and draft panels kept for the quiz's subject (saveLayoutFraction). */
    fun saveSplitFraction(quiz: Quiz, fraction: Float) = saveLayoutFraction(quiz, fraction)

    /**
     * Follows the same rules as getLayoutFraction, so question types 4 and 30 give 0.5 whatever
     * was saved.
     */
    fun getSplitFraction(quiz: Quiz): Float = getLayoutFraction(quiz)

    /** Feedback on a question (submitFeedback): the reason, with a screenshot when one was taken. */
    fun reportQuestion(subjectId: Long, questionId: Long, reason: String, bitmap: Bitmap?, withScreenshot: Boolean) =
        submitFeedback(subjectId, questionId, reason, bitmap, withScreenshot)

    /** A request a dialog started (the skill reset), disposed with the model. */
    fun addDisposable(disposable: Disposable) = sub(disposable)
}
