/*
 * Delivers ExamViewModel request results, with kind choosing which one, and turns a user answer
 * into an answer-building stream. apply passes the UserAnswer and the Application to
 * AnswerRepository.buildAnswer and returns its Observable. accept posts status 4 with the loaded
 * exam detail, exam list or quiz list, and status 1 to the submit and quiz states.
 */
package app.learn.viewmodel

import android.app.Application
import app.conversation.LoadResult
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer
import app.answer.AnswerRepository
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

class ExamWrapHandler(
    private val viewModel: ExamViewModel,
    private val kind: Int
) : Consumer<Any>, Function<Any, Observable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any): Observable<Any> {
        val answer = item as UserAnswer
        return AnswerRepository.buildAnswer(
            viewModel.getApplication<Application>(),
            answer
        ) as Observable<Any>
    }

    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                val response0 = item as Response<ExamWrap>
                viewModel.examDetailState.value = LoadResult(4, response0.data, null)
            }
            1 -> {
                val response = item as Response<ExamWrap>
                viewModel.examDetailState.value = LoadResult(4, response.data, null)
                // Answer cards are loaded only for a marked exam, and only after the detail state
                // is set.
                if ((response.data as ExamWrap).isMark) {
                    viewModel.loadAnswerCards(false)
                }
            }
            2 -> {
                val listResponse = item as ListResponse<ExamWrap>
                viewModel.examListState.value = LoadResult(4, listResponse.data, null)
            }
            4 -> {
                viewModel.submitState.value = LoadResult(1, null, null)
            }
            5 -> {
                val wraps = item as List<Quiz>
                viewModel.quizState.value = LoadResult(4, wraps, null)
            }
            else -> {
                viewModel.quizState.value = LoadResult(1, null, null)
            }
        }
    }
}
