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
import app.action.CallbackDispatcher
import io.reactivex.rxjava3.internal.functions.Functions
import app.media.TaskRunnable
import app.account.MultiCallback
import app.answer.AnswerRepository
import app.conversation.LoadResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as CallableObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach as DoOnEachObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle as DoOnLifecycleObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.KeyValueStore
import app.tasks.TaskConsumer
import app.util.RxUtils as NumberFormatter
import java.util.HashMap
import network.ApiClient
import l8.ErrorLogger

class QuizViewModel(application: Application) : AndroidViewModel(application) {
    val disposables = DisposableBag()
    val skillPair = MutableLiveData<Pair<Skill, UserSkill>>()
    val redoQuizList = MutableLiveData<LoadResult<List<Quiz>>>()
    val rankAnswerResult = MutableLiveData<Event<LoadResult<RankAnswerResult>>>()
    val integerList = MutableLiveData<List<Int>>()
    val quizResult = MutableLiveData<LoadResult<Quiz>>()
    val layoutFractions = HashMap<Long, Float>()

    /**
     * The numeric arguments choose which branch the shared callback classes run, so each number
     * must match the LiveData this request feeds.
     */
    fun submitAnswer(userAnswer: UserAnswer) {
        val answerSource = AnswerRepository.buildAnswer(getApplication<Application>(), userAnswer)
            .map(MultiCallback(13, userAnswer))
        // The first callback handles each emitted value and the second handles errors; the handler
        // passed to DoOnLifecycleObservable runs on subscribe.
        val observer = CallbackObserver(SkillResultHandler(this, 16), QuizCallback(this, 14), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        DoOnLifecycleObservable(
            NumberFormatter.observeOnMain(answerSource.subscribeOn(Schedulers.io())),
            QuizResponseCallback(this, 13),
            Functions.EMPTY_ACTION
        ).subscribe(observer)
        // Every observer is kept in the bag so onCleared can dispose requests still in flight.
        disposables.add(observer)
    }

    fun saveLayoutFraction(quiz: Quiz, fraction: Float) {
        // A later save for the same subject replaces the earlier fraction, and the whole map, not
        // just this entry, is written back.
        layoutFractions[quiz.getQuestion().getSubjectId()] = fraction
        val entries = layoutFractions.entries
        // Each entry becomes one LayoutFraction, so storage holds a JSON array such as two
        // elements for subjects 2 and 6.
        val list = entries.map { LayoutFraction(it.key, it.value) }
        val json = Gson().toJson(list)
        KeyValueStore.get().put("LAYOUT_FRACTION", json)
    }

    // Per-subject fraction, loaded lazily from storage; falls back to fixed defaults.
    fun getLayoutFraction(quiz: Quiz): Float {
        val question = quiz.question
        // Question types 4 and 30 always get an even split and ignore any stored per-subject
        // value.
        if (question.getQuestionTypeId() == 4 || question.getQuestionTypeId() == 30) {
            return 0.5f
        }
        // Stored fractions are read only when the map is empty, so an entry saved by
        // saveLayoutFraction before the first read keeps storage from being loaded for this
        // instance.
        if (layoutFractions.isEmpty()) {
            var layoutFractionList: List<LayoutFraction>? = null
            try {
                val json = KeyValueStore.get().prefs.getString("LAYOUT_FRACTION", null)
                // A missing key passes null JSON to Gson, which yields a null list; a malformed
                // value throws and is only logged, leaving the map empty.
                layoutFractionList = Gson().fromJson<List<LayoutFraction>>(
                    json, object : TypeToken<List<LayoutFraction>>() {
                    }.type
                )
            } catch (e: Exception) {
                ErrorLogger.log(e, "getLayoutFractions")
            }
            if (layoutFractionList != null) {
                for (layoutFraction in layoutFractionList) {
                    layoutFractions[layoutFraction.getSubjectId()] =
                        layoutFraction.getFraction()
                }
            }
        }
        val f: Float? = layoutFractions[question.getSubjectId()]
        if (f != null) {
            return f
        }
        // Without a stored value, subjects 2 and 6 default to 0.5 and every other subject to 0.99.
        return if (question.getSubjectId() == 2L || question.getSubjectId() == 6L) {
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
        // Without a bitmap the question text goes straight into the request; with one, the image
        // work runs first on a background thread.
        val construct: Observable<*>
        if (bitmap == null) {
            construct = Observable.just(question)
        } else {
            val application = getApplication<Application>()
            val upload = CallableObservable(TaskRunnable(22, application, bitmap))
                .map(CallbackDispatcher(11, application))
            // The upload result comes back on the main thread before it is merged with the
            // question text.
            construct = NumberFormatter.observeOnMain(upload.subscribeOn(Schedulers.io()))
                .map(MessageMapper(question, 1))
        }
        val request = construct
            .map(FeedbackRequestMapper(customId, questionId, v))
        val observer = CallbackObserver(
            QuizCallback(this, 0),
            QuizResponseCallback(this, 0),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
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
        val questions = ApiClient.api.getQuestions(
            categoryId, userLongId, tab, mode
        )
        // The tab value is passed to every handler so each result can be tied to the tab that
        // requested it.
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
            val quiz = Quiz(errorQuestion.getQuestion())
            quiz.setErrorCount(errorQuestion.getErrorCount())
            quiz.setErrorTime(errorQuestion.getErrorTime())
            quiz.setHistoryAnswer(errorQuestion.getUserAnswer())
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
        // The last argument fixes the page size at 10.
        val errorQuestions = ApiClient.api.getErrorQuestions(
            startTime, endTime, sort, status, knowledge, mode, 10
        )
        // The mode value passed to the handlers lets each result be matched to the mode that
        // requested it.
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
        // Each emitted task list also goes to TaskConsumer before it reaches the observer.
        val taskSource = DoOnEachObservable(
            skillTasks,
            TaskConsumer(7),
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
        // Disposing first stops pending callbacks from posting to this model once it is cleared.
        disposables.clear()
        // Clearing the cache means a new instance reloads fractions from storage.
        layoutFractions.clear()
    }

    val integerPairA = MutableLiveData<Pair<Int, Int>>()
    val integerPairB = MutableLiveData<Pair<Int, Int>>()
    val integerPairC = MutableLiveData<Pair<Int, Int>>()
}
