/*
 * Writes the state of one paged quiz request into QuizViewModel, with p choosing the first page
 * (0) or a later one and flag choosing the field. Flags 0 to 2 ignore the value and post status 1
 * on the first page or 3 on later ones; flag 3 and the rest convert a page of results and post it
 * with status 4 or 6.
 */
package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.ErrorQuestion
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.Question
import com.evtano.learn.model.Quiz
import app.conversation.LoadResult
import io.reactivex.rxjava3.functions.Consumer

class PageResultConsumer(private val viewModel: QuizViewModel, private val p: Int, private val flag: Int) :
    Consumer<Any> {
    override fun accept(it: Any) = when (flag) {
        0 -> {
            viewModel.questionList.setValue(SingleEvent(if (p == 0) LoadResult(1, null, null) else LoadResult(3, null, null)))
        }
        1 -> {
            viewModel.userSkillList.setValue(if (p == 0) LoadResult(1, null, null) else LoadResult(3, null, null))
        }
        2 -> {
            viewModel.feedbackPage.setValue(SingleEvent(if (p == 0) LoadResult(1, null, null) else LoadResult(3, null, null)))
        }
        3 -> {
            val response = it as ListResponse<ErrorQuestion>
            val list = ArrayList<Quiz>()
            // Each ErrorQuestion becomes one Quiz that carries its error count and time; rowsFound
            // is the server's total, not the size of this page.
            response.data.forEach {
                val q = Quiz(it.question)
                q.errorCount = it.errorCount
                q.errorTime = it.errorTime
                list.add(q)
            }
            viewModel.quizPairResult.setValue(
                if (p == 0)
                    LoadResult(4, Pair(list, response.pagination.rowsFound), null)
                else
                    LoadResult(6, Pair(list, response.pagination.rowsFound), null)
            )
        }
        else -> {
            val response = it as ListResponse<Feedback>
            val list = ArrayList<Question>()
            // Feedback without a question is skipped, so the list can be shorter than the page
            // while the pagination stays the server's; three entries with one missing question
            // give two questions.
            response.data.forEach {
                it.question?.let { list.add(it) }
            }
            viewModel.questionList.setValue(
                SingleEvent(
                    if (p == 0) {
                        LoadResult(4, ListResponse(list, response.pagination), null)
                    } else {
                        LoadResult(6, ListResponse(list, response.pagination), null)
                    }
                )
            )
        }
    }
}
