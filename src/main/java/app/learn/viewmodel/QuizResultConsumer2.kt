/*
 * Delivers the results and errors of paged quiz requests into QuizViewModel, with p choosing the
 * first page (0) or a later one and flag choosing both the expected value type and the field.
 * Flags 0 to 2 pass lists through with status 4 or 6, and flag 3 turns answer history into checked
 * quizzes. Flag 4 and the rest take a Throwable, log it under a request tag and post a message
 * with status 5 or 7.
 */
package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.HistoryQuestion
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.Question
import com.evtano.learn.model.UserSkill
import com.evtano.learn.model.Quiz
import l8.ErrorLogger
import app.conversation.LoadResult
import io.reactivex.rxjava3.functions.Consumer
import app.errors.ErrorMessages

class QuizResultConsumer2(private val viewModel: QuizViewModel, private val p: Int, private val flag: Int) :
    Consumer<Any> {
    /**
     * t is cast to the type its flag expects; a value of any other type makes accept throw
     * ClassCastException.
     */
    override fun accept(t: Any) {
        when (flag) {
            0 -> {
                val it = t as ListResponse<Question>
                viewModel.questionList.setValue(SingleEvent(if (p == 0) LoadResult(4, it, null) else LoadResult(6, it, null)))
            }
            1 -> {
                val it = t as ListResponse<UserSkill>
                viewModel.userSkillList.setValue(if (p == 0) LoadResult(4, it, null) else LoadResult(6, it, null))
            }
            2 -> {
                val it = t as ListResponse<Feedback>
                viewModel.feedbackPage.setValue(SingleEvent(if (p == 0) LoadResult(4, it, null) else LoadResult(6, it, null)))
            }
            3 -> {
                val response = t as ListResponse<HistoryQuestion>
                // The page index and total are posted first; setValue is synchronous, so they are
                // current by the time quizList changes.
                viewModel.historyPaging.setValue(Pair(p, response.pagination.rowsFound))
                val list = ArrayList<Quiz>()
                response.data.forEach {
                    val q = Quiz(it.question)
                    // Each history question is marked hasCheck and given the stored answer that
                    // buildUserAnswer rebuilds.
                    q.hasCheck = true
                    q.userAnswer = it.buildUserAnswer()
                    list.add(q)
                }
                // Status 4 is used whatever p is; here the page is told apart through
                // historyPaging instead.
                app.util.RxUtils.publish(4, list, null, viewModel.quizList)
            }
            4 -> {
                val it = t as Throwable
                ErrorLogger.log(it, "getErrorQuizzes")
                val message = ErrorMessages.of(it, "it", it, "msg")
                viewModel.quizPairResult.setValue(
                    if (p == 0)
                        LoadResult(5, null, message)
                    else
                        LoadResult(7, null, message)
                )
            }
            else -> {
                val it = t as Throwable
                ErrorLogger.log(it, "getFakeQuizzes")
                val message = ErrorMessages.of(it, "it", it, "msg")
                // Errors for this request go to questionList wrapped in SingleEvent, where flag 4
                // posts to quizPairResult without the wrapper.
                viewModel.questionList.setValue(
                    SingleEvent(
                        if (p == 0)
                            LoadResult(5, null, message)
                        else
                            LoadResult(7, null, message)
                    )
                )
            }
        }
    }
}
