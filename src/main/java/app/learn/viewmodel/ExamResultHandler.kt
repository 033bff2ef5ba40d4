/*
 * Routes one callback value for an ExamViewModel request by the constructor type. Types 0 to 3
 * take a Throwable, log it with a request tag and publish LoadResult state 5 with the
 * ApiClient.errorMessage text. Any other type takes a list of Quiz and publishes it as state 4 on
 * quizState.
 */
package app.learn.viewmodel

import com.evtano.learn.model.Quiz
import app.conversation.LoadResult
import io.reactivex.rxjava3.functions.Consumer
import network.ApiClient
import l8.ErrorLogger

class ExamResultHandler(@JvmField val viewModel: ExamViewModel, @JvmField val type: Int) :
    Consumer<Any> {
    override fun accept(e: Any) {
        when (type) {
            0 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getExamInfo")
                viewModel.examDetailState.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            // Types 0 and 1 share examDetailState, so it shows whichever of the two failures
            // arrived last.
            1 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getExamStat")
                viewModel.examDetailState.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            2 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getExamsTodo")
                viewModel.examListState.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            3 -> {
                val it = e as Throwable
                ErrorLogger.logError(it, "getExamQuestions")
                viewModel.quizState.setValue(LoadResult(5, null, ApiClient.errorMessage(it)))
            }

            else -> {
                val result = e as List<Quiz>
                viewModel.quizState.setValue(LoadResult(4, result, null))
            }
        }
    }
}
