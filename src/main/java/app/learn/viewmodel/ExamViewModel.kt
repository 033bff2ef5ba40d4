/*
 * Holds the LiveData that exam screens observe and runs the Rx requests that fill it: exam info,
 * statistics, questions, graded answers and submission. Each request goes through
 * RxHelper.applySchedulers and into disposables, which onCleared clears. Numbered handler objects
 * get this view model plus an index that picks what they do. One BatchUserAnswer, reachable under
 * several property names, collects answers during an exam: loadExamQuestions opens it,
 * saveUserAnswer adds to it and caches a copy under examId, and submitExam spreads the elapsed
 * time over its answers before sending it.
 */
package app.learn.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.answer.AnswerTimeConsumer
import app.conversation.LoadResult
import network.ApiClient
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.BatchUserAnswer
import l8.ErrorLogger
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.Quiz
import kotlin.math.max
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import app.learn.viewmodel.ExamAnswerHandler as ExamSubmitHandler
import app.learn.viewmodel.ExamHandler as ExamResultConsumer
import app.learn.viewmodel.ExamWrapHandler as ExamStepConsumer
import ui.answersheet.AnswerSheetItem as AnswerCardItem
import app.util.RxUtils as RxHelper
import androidx.activity.k_2
import app.action.QuizLoadMapper
import com.evtano.learn.model.User
import com.evtano.learn.model.UserAnswer
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate

class ExamViewModel(app: Application) : AndroidViewModel(app) {

    val examState = MutableLiveData<LoadResult<ListResponse<ExamWrap>>>()
    val examListState = MutableLiveData<LoadResult<List<ExamWrap>>>()
    val examDetailState = MutableLiveData<LoadResult<ExamWrap>>()
    val quizState = MutableLiveData<LoadResult<List<Quiz>>>()
    val answerCardState = MutableLiveData<Event<List<AnswerCardItem>>>()
    val submitState = MutableLiveData<LoadResult<Any>>()

    val disposables = CompositeDisposable()
    /**
     * Backing field for batchAnswers, cacheAnswer and batchUserAnswer; while it is null,
     * saveUserAnswer and submitExam return without doing anything.
     */
    var answers: BatchUserAnswer? = null

    // The same state under the names the screens and callbacks read it by.
    val examsData get() = examState
    val examData get() = examDetailState
    val examWrap get() = examDetailState
    val quizList get() = quizState
    val quizzes get() = quizState

    /** The answers of the exam in progress: restored from the cache, or opened when its questions load. */
    var batchAnswers: BatchUserAnswer?
        get() = answers
        set(value) { answers = value }
    var cacheAnswer: BatchUserAnswer?
        get() = answers
        set(value) { answers = value }
    val batchUserAnswer: BatchUserAnswer? get() = answers

    /** The exam whose questions were loaded last; saved answers are cached under it. */
    var examId = 0L

    /** The question the answer sheet sends the exam back to. */
    var index = 0

    fun setSelected(position: Int) {
        index = position
    }

    fun updateIndex(position: Int) {
        index = position
    }

    fun loadAnswerCards(free: Boolean) = prepareAnswerCards(free)

    /**
     * All three handlers get index 0 here; loadExamStat uses the same classes with 1, which lets
     * the handlers tell the two requests apart.
     */
    fun loadExamInfo(id: Long) {
        disposables.add(RxHelper.applySchedulers(ApiClient.apiService.getExamInfo(id).subscribeOn(Schedulers.io()))
            .doOnSubscribe(ExamResultConsumer(this, 0))
            .subscribe(ExamStepConsumer(this, 0), ExamResultHandler(this, 0)))
    }

    fun loadExamStat(id: Long) {
        disposables.add(RxHelper.applySchedulers(ApiClient.apiService.getExamStat(id).subscribeOn(Schedulers.io()))
            .doOnSubscribe(ExamResultConsumer(this, 1))
            .subscribe(ExamStepConsumer(this, 1), ExamResultHandler(this, 1)))
    }

    /**
     * The questions come with the answers cached for this exam (QuizLoadMapper); the first load
     * opens the batch that later answers are added to.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadExamQuestions(id: Long) {
        // Set before the request is made, so the id that saveUserAnswer caches under matches the
        // exam whose questions are being loaded.
        examId = id
        // The mapping and the doOnNext run on the io scheduler set below; the handler with mode 1
        // sees each mapped question list before the subscriber does.
        val source = ApiClient.apiService.getExamQuestions(id)
            .flatMap { QuizLoadMapper(id, this).apply(it) as Observable<List<Quiz>> }
            .doOnNext(ExamSubmitHandler(this, id, 1))
            .subscribeOn(Schedulers.io())
        disposables.add(RxHelper.applySchedulers(source)
            .doOnSubscribe(ExamStepConsumer(this, 6))
            .subscribe(ExamResultHandler(this, 4), ExamResultHandler(this, 3)))
    }

    /** The submitted exam's questions, each with the user's answer and its score. */
    @Suppress("UNCHECKED_CAST")
    fun loadExamUserQuestions(id: Long) {
        val source = ApiClient.apiService.getExamUserQuestions(id)
            .flatMap { ExamResultConsumer(this, 5).apply(it) as Observable<List<Quiz>> }
            .subscribeOn(Schedulers.io())
        disposables.add(RxHelper.applySchedulers(source)
            .doOnSubscribe(ExamResultConsumer(this, 5))
            .subscribe(ExamStepConsumer(this, 5), ExamResultConsumer(this, 6)))
    }

    /** Keeps the answer in the batch (replacing an earlier one to the same question) and caches the batch. */
    fun saveUserAnswer(answer: UserAnswer) {
        val batch = answers ?: return
        // Removing first keeps at most one answer per questionId, and the new answer goes to the
        // end of the list.
        batch.answers.removeAll { it.questionId == answer.questionId }
        batch.answers.add(answer)
        // When k_2.c holds no User, the answer stays in the batch but no copy is written out.
        val user = k_2.c?.data as User? ?: return
        // The saver gets a snapshot: the batch's list keeps changing on the main thread while the
        // copy is written out on one background thread, in the order the answers came.
        val snapshot = BatchUserAnswer(ArrayList(batch.answers)).also { it.startTime = batch.startTime }
        // Errors from the save are only logged; the task sits in disposables, so clearing the view
        // model cancels a save that has not run yet.
        disposables.add(ObservableCreate(DelayedAnswerSaver(user.id, examId, snapshot))
            .subscribeOn(Schedulers.single())
            .subscribe({}, { ErrorLogger.log(it, "saveBatchAnswer") }))
    }

    fun submit(id: Long) = submitExam(id)

    /**
     * Free mode lists the paper's questions and marks each one 7 when the loaded quiz with the
     * same question id is finished, else 6; otherwise it grades from the exam statistics.
     */
    fun prepareAnswerCards(free: Boolean) {
        val list = mutableListOf<AnswerCardItem>()
        val answered = mutableSetOf<Long>()
        val questions = if (free) {
            quizState.value?.data?.forEach {
                if (it.isFinishAnswer()) answered.add(it.question.id)
            }
            examDetailState.value?.data?.paper?.questions
        } else {
            examDetailState.value?.data?.stat?.questions
        }
        questions?.forEach { q ->
            val card = AnswerCardItem(q.code.toString())
            card.status = if (free) {
                if (answered.contains(q.question.id)) 7 else 6
            } else {
                // Checked in order: pending 6, zero score 5, full marks 3, partial 4. A score of 2
                // out of 5 gives 4; a question scored 0 out of 0 gets 5, not 3.
                if (q.isPending) 6
                else if (q.score == 0f) 5
                else if (q.score == q.totalScore) 3
                else 4
            }
            list.add(card)
        }
        answerCardState.setValue(Event(list))
    }

    fun submitExam(userId: Long) {
        val answerData = answers ?: return
        // Without a loaded exam detail or a duration the cap is 0, so any positive elapsed time is
        // cut to 0 and every answer gets no time.
        val paper = examDetailState.value?.data?.exam
        val maxDuration = paper?.duration ?: 0
        val elapsed = (System.currentTimeMillis() - answerData.startTime).toInt()
        // time spent per answer, with the total capped at the exam duration
        val inc = if (elapsed <= maxDuration) elapsed else maxDuration
        // Example: 90,000 elapsed against a 60,000 duration with 3 answers gives 60,000 / 3 =
        // 20,000 each; max(1, …) keeps an empty batch from dividing by zero.
        val final = inc / max(1, answerData.answers.size)

        // Each answer is given the per-answer time through AnswerTimeConsumer and is then passed
        // through flatMap to the handler with mode 3.
        val updates = ObservableDoOnEach(ObservableFromIterable(answerData.answers), AnswerTimeConsumer(final), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .flatMap(ExamStepConsumer(this, 3))

        val submit = RxHelper.applySchedulers(
            ObservableDoOnEach(ApiClient.apiService.submitExam(userId, answerData), ExamSubmitHandler(this, userId, 0), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                .subscribeOn(Schedulers.io())
        )
        // concat subscribes to submit only after updates completes, so every answer carries its
        // time before the batch is sent. The submit result passes through ExamSubmitHandler and
        // then reaches ExamResultConsumer with mode 3.
        val combined = RxHelper.applySchedulers(
            Observable.concat(updates, ObservableDoOnEach(submit, ExamResultConsumer(this, 3), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION))
                .subscribeOn(Schedulers.io())
        )
        val withProgress = ObservableDoOnLifecycle(combined, ExamStepConsumer(this, 4), Functions.EMPTY_ACTION)

        // Next values are ignored because the chain's side effects do the work; errors go to
        // ExamResultConsumer with mode 4.
        val countTask = LambdaObserver<Any>(Functions.emptyConsumer(), ExamResultConsumer(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        withProgress.subscribe(countTask)

        disposables.add(countTask)
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
