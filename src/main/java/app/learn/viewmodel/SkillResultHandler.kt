/*
 * Routes QuizViewModel request outcomes by requestType: each branch casts item as needed and
 * writes to one view model field, either through NumberFormatter.postState or by assigning a
 * LoadResult wrapped in Event. Error branches log the Throwable with a tag naming the request and
 * attach ApiClient.errorMessage with status 5; success branches mostly carry status 1 and no
 * payload. Several fields are shared: actionResult by 2 and 5, quizList by 8 and 13, talteLixList
 * by 11 and 19.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.api.Response
import app.util.RxUtils as NumberFormatter
import network.ApiClient
import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger

/**
 * Consumer that dispatches based on request type, writing results to
 * the corresponding MutableLiveData field in [QuizViewModel].
 */
class SkillResultHandler(
    val viewModel: QuizViewModel,
    val requestType: Int
) : Consumer<Any> {
    override fun accept(item: Any) {
        // Any requestType other than 0 to 20 reaches else, which casts item to Throwable and logs
        // it as resetSkill.
        when (requestType) {
            // This failure path clears selectedSkill to null rather than posting an error status.
            0 -> { ErrorLogger.log(item as Throwable, "getNextOutlineSkill"); viewModel.selectedSkill.value = null }
            // The LoadResult is wrapped in Event and assigned directly instead of going through
            // postState, the same pattern used for learnTaskList, skillAnswerResult and
            // reviewTaskList.
            1 -> viewModel.feedbackResult.value = Event(LoadResult(1, null, null))
            2 -> NumberFormatter.postState(1, null, null, viewModel.actionResult)
            3 -> NumberFormatter.postState(1, null, null, viewModel.redoCountResult)
            4 -> NumberFormatter.postState(1, null, null, viewModel.skillQuizStat)
            5 -> NumberFormatter.postState(1, null, null, viewModel.actionResult)
            6 -> viewModel.learnTaskList.value = Event(LoadResult(1, null, null))
            7 -> { val err = item as Throwable; ErrorLogger.log(err, "reportTaskAnswer"); viewModel.objectEvent.value = Event(LoadResult(5, null, ApiClient.errorMessage(err))) }
            8 -> { val err = item as Throwable; ErrorLogger.log(err, "getSkillQuizzes"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.quizList) }
            9 -> { val err = item as Throwable; ErrorLogger.log(err, "getUserSkills"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.userSkillList) }
            10 -> { val err = item as Throwable; ErrorLogger.log(err, "getRankQuizzes"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.redoQuizList) }
            11 -> { val err = item as Throwable; ErrorLogger.log(err, "getErrorQuizzesRedo"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.talteLixList) }
            12 -> { val err = item as Throwable; ErrorLogger.log(err, "getQuizSummary"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.quizSummary) }
            13 -> { val err = item as Throwable; ErrorLogger.log(err, "getHistorySkillQuestions"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.quizList) }
            14 -> { val err = item as Throwable; ErrorLogger.log(err, "getFeedbackQuizCount"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.feedbackCountList) }
            15 -> { val err = item as Throwable; ErrorLogger.log(err, "getErrorQuestionDetail"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.quizResult) }
            // The star projection accepts a Response of any data type; its data becomes the status
            // 4 payload of objectEvent, the field that branch 7 fills with an error.
            16 -> { val resp = item as Response<*>; viewModel.objectEvent.value = Event(LoadResult(4, resp.data, null)) }
            17 -> viewModel.skillAnswerResult.value = Event(LoadResult(1, null, null))
            18 -> viewModel.reviewTaskList.value = Event(LoadResult(1, null, null))
            19 -> NumberFormatter.postState(1, null, null, viewModel.talteLixList)
            20 -> { val err = item as Throwable; ErrorLogger.log(err, "reportRankAnswer"); viewModel.rankAnswerResult.value = Event(LoadResult(5, null, ApiClient.errorMessage(err))) }
            else -> { val err = item as Throwable; ErrorLogger.log(err, "resetSkill"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.objectResult) }
        }
    }
}
