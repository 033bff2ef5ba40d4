/*
 * Reports failures and status changes of quiz loading to QuizViewModel, with mode choosing the
 * status code. Kinds 0 and 1 log the Throwable under a request name. They then post status 5 for
 * mode 0, or 7 for any other mode, with the error message. The other kinds post status 1 or 3 with
 * no data.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import network.ApiClient
import l8.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscribe and error callbacks of the quiz requests in [QuizViewModel]; [kind] selects the callback.
 */
class QuizResultConsumer(
    private val viewModel: QuizViewModel,
    private val mode: Int,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                ErrorLogger.log(item as Throwable, "getQuizzes")
                // Example: mode 2 with kind 0 posts Event(LoadResult(7, null, message)) to
                // questionList.
                viewModel.questionList.value = Event(
                    LoadResult(
                        if (mode == 0) 5 else 7,
                        null,
                        ApiClient.errorMessage(
                            item
                        )
                    )
                )
            }
            1 -> {
                ErrorLogger.log(item as Throwable, "getFeedbackQuizzes")
                viewModel.feedbackPage.value = Event(
                    LoadResult(
                        if (mode == 0) 5 else 7,
                        null,
                        ApiClient.errorMessage(
                            item
                        )
                    )
                )
            }
            2 -> {
                // Unlike the other branches, this result is not wrapped in an Event.
                viewModel.quizPairResult.value = LoadResult(
                    if (mode == 0) 1 else 3,
                    null,
                    null
                )
            }
            else -> {
                viewModel.questionList.value = Event(
                    LoadResult(
                        if (mode == 0) 1 else 3,
                        null,
                        null
                    )
                )
            }
        }
    }
}
