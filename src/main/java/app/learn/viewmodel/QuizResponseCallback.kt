/*
 * Handles error and success emissions for QuizViewModel requests, with the kind fixed at
 * construction picking both the expected input type and the field that receives it. Error kinds
 * log the Throwable under a request-specific tag and post a failure carrying the derived message.
 * Success kinds unwrap the response. Several of them first turn question models into Quiz lists
 * and also post progress pairs or answer lists to side fields. Kinds above 17 treat the value as a
 * plain Response for objectResult. Casts are unchecked, so each instance must be attached to the
 * stream whose value type its kind expects.
 */
package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.ErrorQuestion
import com.evtano.learn.model.ErrorQuestionWrap
import com.evtano.learn.model.QuestionWrap
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.RankAnswerResult
import com.evtano.learn.model.RankQuestion
import io.reactivex.rxjava3.functions.Consumer
import network.ApiClient
import l8.ErrorLogger
import app.conversation.LoadResult
import kotlin.Pair
import java.util.ArrayList
import app.util.RxUtils as ResultPublisher
import app.errors.ErrorMessages as ThrowableMessages
import app.util.RxUtils as ResultPoster

/**
 * Consumer callbacks of [QuizViewModel]; [kind] selects the handler.
 * [LoadResult] status 1 is posted on subscribe, 4 with the response data, 5 with the error message.
 */
class QuizResponseCallback(
    val viewModel: QuizViewModel,
    val kind: Int,
) : Consumer<Any?> {
    /**
     * These codes differ from QuizCallback's even where names match (GENERIC is 0 there and 1
     * here), so a code cannot be moved between the two classes.
     */
    companion object {
        const val POST_QUIZ = 0
        const val GENERIC = 1
        const val GET_QUIZ_V2 = 2
        const val GET_QUIZ_V3 = 3
        const val ERROR_REDO_STAT_FAILED = 4
        const val LAMBDA = 5
        const val GET_TASK_QUESTION = 6
        const val INVOKE = 7
        const val GET_RANK_TASKS = 8
        const val FETCH_REDO_QUESTION = 9
        const val QUIZ_SUMMARY = 10
        const val GET_SUMMARY = 11
        const val GET_RANK_TASKS_2 = 12
        const val TASK_QUESTION_LOADING = 13
        const val GET_QUIZ_V3_2 = 14
        const val REPORT_ANSWER = 15
        const val LAMBDA_2 = 16
        const val RANK_ANSWER = 17
    }

    /**
     * Error branches expect a Throwable and success branches a Response or ListResponse; the when
     * picks the branch by kind, not by the runtime type of data.
     */
    override fun accept(data: Any?) {
        when (kind) {
            // The tag passed to ErrorLogger names the failing request and differs per branch, so
            // logs can tell otherwise identical error paths apart.
            POST_QUIZ -> {
                data as Throwable
                ErrorLogger.report(data, "feedbackQuiz")
                val apiService = ApiClient.service
                viewModel.feedbackResult.postValue(
                    SingleEvent(LoadResult(5, null, ThrowableMessages.checkedMessage(data, "it", data, "msg"))),
                )
            }

            // Posts to the same talteLixRedoStat field as ERROR_REDO_STAT_FAILED, so failures of
            // both requests reach one observer.
            GENERIC -> {
                data as Throwable
                ErrorLogger.report(data, "getQuizRedoStatByTask")
                val apiService = ApiClient.service
                ResultPoster.post(
                    5,
                    null,
                    ThrowableMessages.checkedMessage(data, "it", data, "msg"),
                    viewModel.talteLixRedoStat,
                )
            }

            GET_QUIZ_V2 -> {
                data as Throwable
                ErrorLogger.report(data, "getErrorQuizzesRedoCount")
                val apiService = ApiClient.service
                ResultPoster.post(
                    5,
                    null,
                    ThrowableMessages.checkedMessage(data, "it", data, "msg"),
                    viewModel.redoCountResult,
                )
            }

            GET_QUIZ_V3 -> {
                data as Throwable
                ErrorLogger.report(data, "getSkillQuizStat")
                val apiService = ApiClient.service
                ResultPoster.post(
                    5,
                    null,
                    ThrowableMessages.checkedMessage(data, "it", data, "msg"),
                    viewModel.skillQuizStat,
                )
            }

            ERROR_REDO_STAT_FAILED -> {
                data as Throwable
                ErrorLogger.report(data, "getTalteLixRedoStat")
                val apiService = ApiClient.service
                ResultPoster.post(
                    5,
                    null,
                    ThrowableMessages.checkedMessage(data, "it", data, "msg"),
                    viewModel.talteLixRedoStat,
                )
            }

            LAMBDA -> {
                data as Throwable
                ErrorLogger.report(data, "getQuizTasks")
                val apiService = ApiClient.service
                viewModel.learnTaskList.postValue(
                    SingleEvent(LoadResult(5, null, ThrowableMessages.checkedMessage(data, "it", data, "msg"))),
                )
            }

            // Success counterpart of the loading event that TASK_QUESTION_LOADING posts to
            // objectEvent.
            GET_TASK_QUESTION -> {
                data as Response<*>
                viewModel.objectEvent.postValue(
                    SingleEvent(LoadResult(4, data.data, null)),
                )
            }

            // skillPair is posted before the status check, so it updates even when the questions
            // below are skipped; null data throws NullPointerException first.
            INVOKE -> {
                data as Response<QuestionWrap?>
                viewModel.skillPair.postValue(
                    Pair(
                        data.data!!.skill,
                        data.data!!.userSkill,
                    ),
                )
                // Questions are only loaded while the user skill is in neither status 4 nor 3
                if (data.data!!.userSkill.status != 4 && data.data!!
                        .userSkill
                        .status != 3
                ) {
                    // Picks which progress pair to post: passCount 5 with 2 correct posts (2, 5)
                    // to integerPairB, while passCount 0 with 20 total questions posts (2, 20) to
                    // integerPairA.
                    if (data.data!!.skill.passCount > 0) {
                        viewModel.integerPairB.postValue(
                            Pair(
                                data.data!!.userSkill.correctQuestionCount,
                                data.data!!.skill.passCount,
                            ),
                        )
                    } else {
                        viewModel.integerPairA.postValue(
                            Pair(
                                data.data!!.userSkill.correctQuestionCount,
                                data.data!!.totalQuestionCount,
                            ),
                        )
                    }
                    val questions: MutableList<Quiz?> = ArrayList<Quiz?>()
                    for (question in data.data!!.questions) {
                        // Questions are changed in place before wrapping: one without its own
                        // parse takes the skill tip, and every question gets the outline,
                        // overwriting any earlier value.
                        if (!question.hasParse()) {
                            question.parse = data.data!!.skill.tip
                        }
                        question.outline = data.data!!.outline
                        questions.add(Quiz(question))
                    }
                    // The list keeps server order, and an empty questions list still publishes an
                    // empty success.
                    ResultPublisher.publish(4, questions, null, viewModel.quizList)
                }
            }

            // Questions go to redoQuizList and the answer list to integerList; data is
            // dereferenced with !!, so a response without data throws before anything is
            // published.
            GET_RANK_TASKS -> {
                data as Response<RankQuestion?>
                val questions: MutableList<Quiz?> = ArrayList<Quiz?>()
                for (question in data.data!!.questions) {
                    questions.add(Quiz(question))
                }
                ResultPublisher.publish(4, questions, null, viewModel.redoQuizList)
                viewModel.integerList.postValue(
                    data.data!!.answerList,
                )
            }

            FETCH_REDO_QUESTION -> {
                data as Response<ErrorQuestionWrap?>
                val questions: MutableList<Quiz?> = ArrayList<Quiz?>()
                for (errorQuestion in data.data!!.questions) {
                    questions.add(QuizViewModel.fromErrorQuestion(errorQuestion))
                }
                ResultPublisher.publish(4, questions, null, viewModel.talteLixList)
                // Posts (redoCount, redoCount + toRedoCount), e.g. 4 redone with 6 still to redo
                // gives (4, 10).
                viewModel.integerPairC.postValue(
                    Pair(
                        data.data!!.redoCount,
                        data.data!!.toRedoCount + data.data!!.redoCount,
                    ),
                )
            }

            QUIZ_SUMMARY -> {
                ResultPoster.post(4, (data as Response<*>).data, null, viewModel.quizSummary)
            }

            GET_SUMMARY -> {
                // Publishes the ListResponse data as it is, without converting the elements.
                ResultPublisher.publish(4, (data as ListResponse<*>).data, null, viewModel.feedbackCountList)
            }

            // Converts the single ErrorQuestion into one Quiz; unlike most branches, the
            // LoadResult is posted without a SingleEvent wrapper.
            GET_RANK_TASKS_2 -> {
                data as Response<ErrorQuestion?>
                viewModel.quizResult.postValue(
                    LoadResult(4, QuizViewModel.fromErrorQuestion(data.data!!), null),
                )
            }

            // Ignores data and only signals loading on objectEvent.
            TASK_QUESTION_LOADING -> {
                viewModel.objectEvent.postValue(
                    SingleEvent(LoadResult(1, null, null)),
                )
            }

            GET_QUIZ_V3_2 -> {
                data as Throwable
                ErrorLogger.report(data, "reportSkillAnswer")
                val apiService = ApiClient.service
                viewModel.skillAnswerResult.postValue(
                    SingleEvent(LoadResult(5, null, ThrowableMessages.checkedMessage(data, "it", data, "msg"))),
                )
            }

            REPORT_ANSWER -> {
                data as Throwable
                ErrorLogger.report(data, "getQuizReviewTasks")
                val apiService = ApiClient.service
                viewModel.reviewTaskList.postValue(
                    SingleEvent(LoadResult(5, null, ThrowableMessages.checkedMessage(data, "it", data, "msg"))),
                )
            }

            LAMBDA_2 -> {
                data as Throwable
                ErrorLogger.report(data, "getQuizzesRedoByTask")
                val apiService = ApiClient.service
                ResultPoster.post(
                    5,
                    null,
                    ThrowableMessages.checkedMessage(data, "it", data, "msg"),
                    viewModel.talteLixList,
                )
            }

            // rankAnswerResult is posted before the !! on answerList, so a response with null data
            // first posts a success holding null and then throws NullPointerException.
            RANK_ANSWER -> {
                data as Response<RankAnswerResult?>
                viewModel.rankAnswerResult.postValue(
                    SingleEvent(LoadResult(4, data.data, null)),
                )
                viewModel.integerList.postValue(
                    data.data!!.answerList,
                )
            }

            else -> {
                // Kinds above 17 land here and read data as a Response, so such an instance must
                // only receive successes.
                ResultPoster.post(4, (data as Response<*>).data, null, viewModel.objectResult)
            }
        }
    }
}
