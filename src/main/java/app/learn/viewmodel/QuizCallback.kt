/*
 * Handles one RxJava Consumer callback per QuizViewModel request, and the kind fixed at
 * construction decides which view-model field receives the value. Most kinds either post a loading
 * result or unwrap a response's data into a success result. Only REPORT_ERROR_ANSWER handles a
 * Throwable. The input is cast without any type check, so each instance must be subscribed only
 * where the value its kind expects arrives. QuizResponseCallback handles the error paths and other
 * responses for the same fields.
 */
package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.ErrorQuestionWrap
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.SkillAnswerResult
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.ReviewTaskWrap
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
class QuizCallback(
    val viewModel: QuizViewModel,
    val kind: Int,
) : Consumer<Any?> {
    /**
     * Kind codes must match the values callers pass, and several codes share a target field:
     * REPORT_QUIZ_V2 and ERROR_REDO_STAT both feed talteLixRedoStat, and GET_RANK_TASKS and
     * GET_RANK_TASKS_2 both feed quizList.
     */
    companion object {
        const val GENERIC = 0
        const val REPORT_QUIZ_V2 = 1
        const val GET_QUIZ_V2 = 2
        const val GET_QUIZ_V3 = 3
        const val ERROR_REDO_STAT = 4
        const val LAMBDA = 5
        const val INVOKE = 6
        const val GET_RANK_TASKS = 7
        const val FETCH_REDO_QUESTION = 8
        const val ERROR_QUIZ_LOADING = 9
        const val GET_SUMMARY = 10
        const val GET_RANK_TASKS_2 = 11
        const val FEEDBACK_COUNT_LOADING = 12
        const val GET_QUIZ_V3_2 = 13
        const val REPORT_ERROR_ANSWER = 14
        const val REPORT_ANSWER = 15
        const val LAMBDA_2 = 16
        const val REDO_QUESTIONS = 17
        const val GET_REDO_PAGE = 18
    }

    /**
     * Each branch casts the untyped value to the type its kind expects, so a mismatched value
     * throws ClassCastException instead of posting anything.
     */
    override fun accept(data: Any?) {
        when (kind) {
            // Unlike the ResultPoster branches, this one wraps the LoadResult in SingleEvent
            // itself before posting.
            GENERIC -> {
                data as Response<*>
                viewModel.feedbackResult.postValue(
                    SingleEvent(LoadResult(4, data.data as Feedback?, null)),
                )
            }

            REPORT_QUIZ_V2 -> {
                ResultPoster.post(4, (data as Response<*>).data, null, viewModel.talteLixRedoStat)
            }

            GET_QUIZ_V2 -> {
                ResultPoster.post(4, (data as Response<*>).data, null, viewModel.redoCountResult)
            }

            GET_QUIZ_V3 -> {
                ResultPoster.post(4, (data as Response<*>).data, null, viewModel.skillQuizStat)
            }

            ERROR_REDO_STAT -> {
                ResultPoster.post(4, (data as Response<*>).data, null, viewModel.talteLixRedoStat)
            }

            // The list cast is unchecked: element types are not verified here, only when a
            // consumer reads the items as LearnTask.
            LAMBDA -> {
                data as ListResponse<*>
                viewModel.learnTaskList.postValue(
                    SingleEvent(LoadResult(4, data.data as List<LearnTask>?, null)),
                )
            }

            // INVOKE and the kinds GET_RANK_TASKS through GET_QUIZ_V3_2 ignore data entirely, so
            // they can be attached where the emitted value carries nothing and only a loading
            // state is wanted.
            INVOKE -> {
                viewModel.objectEvent.postValue(
                    SingleEvent(LoadResult(1, null, null)),
                )
            }

            GET_RANK_TASKS -> {
                ResultPoster.post(1, null, null, viewModel.quizList)
            }

            FETCH_REDO_QUESTION -> {
                ResultPoster.post(1, null, null, viewModel.redoQuizList)
            }

            ERROR_QUIZ_LOADING -> {
                ResultPoster.post(1, null, null, viewModel.talteLixList)
            }

            GET_SUMMARY -> {
                ResultPoster.post(1, null, null, viewModel.quizSummary)
            }

            GET_RANK_TASKS_2 -> {
                ResultPoster.post(1, null, null, viewModel.quizList)
            }

            FEEDBACK_COUNT_LOADING -> {
                ResultPoster.post(1, null, null, viewModel.feedbackCountList)
            }

            GET_QUIZ_V3_2 -> {
                ResultPoster.post(1, null, null, viewModel.quizResult)
            }

            // Logs under its own tag, then derives the user-visible message from the same
            // throwable.
            REPORT_ERROR_ANSWER -> {
                data as Throwable
                ErrorLogger.report(data, "reportErrorAnswer")
                val apiService = ApiClient.service
                viewModel.objectEvent.postValue(
                    SingleEvent(LoadResult(5, null, ThrowableMessages.checkedMessage(data, "it", data, "msg"))),
                )
            }

            // data.data is dereferenced with !!, so a response without data throws
            // NullPointerException before either field is posted; when data is present, skillPair
            // is set before skillAnswerResult.
            REPORT_ANSWER -> {
                data as Response<SkillAnswerResult?>
                viewModel.skillPair.postValue(
                    Pair(
                        data.data!!.skill,
                        data.data!!.userSkill,
                    ),
                )
                viewModel.skillAnswerResult.postValue(
                    SingleEvent(LoadResult(4, data.data, null)),
                )
            }

            LAMBDA_2 -> {
                data as ListResponse<*>
                viewModel.reviewTaskList.postValue(
                    SingleEvent(LoadResult(4, data.data as List<ReviewTaskWrap>?, null)),
                )
            }

            // Does the same conversion as QuizResponseCallback.FETCH_REDO_QUESTION: each
            // ErrorQuestion becomes a Quiz in server order.
            REDO_QUESTIONS -> {
                data as Response<ErrorQuestionWrap?>
                val questions: MutableList<Quiz?> = ArrayList<Quiz?>()
                for (errorQuestion in data.data!!.questions) {
                    questions.add(QuizViewModel.fromErrorQuestion(errorQuestion))
                }
                // ResultPublisher and ResultPoster are both aliases of RxUtils, so publish and
                // post belong to the same class.
                ResultPublisher.publish(4, questions, null, viewModel.talteLixList)
                // The pair is (redone, total), e.g. redoCount 3 and toRedoCount 7 give (3, 10).
                viewModel.integerPairC.postValue(
                    Pair(
                        data.data!!.redoCount,
                        data.data!!.toRedoCount + data.data!!.redoCount,
                    ),
                )
            }

            // Signals loading on rankAnswerResult, whose success is posted by
            // QuizResponseCallback.RANK_ANSWER.
            GET_REDO_PAGE -> {
                viewModel.rankAnswerResult.postValue(
                    SingleEvent(LoadResult(1, null, null)),
                )
            }

            else -> {
                // Any kind outside 0 to 18 lands here and posts a loading status to objectResult,
                // whatever data is.
                ResultPoster.post(1, null, null, viewModel.objectResult)
            }
        }
    }
}
