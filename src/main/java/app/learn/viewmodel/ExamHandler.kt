/*
 * Handles exam question loading and the status updates of several ExamViewModel requests, with
 * kind choosing which one. apply converts fetched exam questions into Quiz items, each carrying a
 * UserAnswer filled with grading data. It also stores the raw questions on the paper of the exam
 * detail held in examDetailState. accept writes LoadResult values: status 1 for the detail, list
 * and quiz states, status 4 with data for a submit response, and status 5 with a message for
 * submit and question-loading errors, which it also logs.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.ExamQuestion
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer
import network.ApiClient
import l8.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import io.reactivex.rxjava3.core.Observable

class ExamHandler(
    private val viewModel: ExamViewModel,
    private val kind: Int
) : Consumer<Any>, Function<Any, Any> {
    override fun apply(item: Any): Any {
        val result = item as ListResponse<ExamQuestion>
        // If no exam detail is loaded, the paper is null and the questions are not attached, but
        // the conversion below still runs.
        val detail = viewModel.examDetailState.value?.data as ExamWrap?
        val paper = detail?.paper
        paper?.questions = result.data
        val list = ArrayList<Quiz>()
        for (eq in result.data) {
            val exam = eq.question
            exam.code = eq.code.toString()
            val question = Quiz(eq.question)
            question.hasCheck = true
            val answer = UserAnswer(eq.question.id, eq.answer)
            answer.correct = eq.correct
            answer.answerUrl = eq.answerUrl
            answer.subAnswers = eq.subAnswers
            answer.correctList = eq.correctList
            answer.score = eq.score
            // The question's full score comes from its paper entry, while score holds the points
            // given for this answer.
            answer.totalScore = eq.paperQuestion.score
            answer.scoreList = eq.scoreList
            answer.subTotalScores = eq.paperQuestion.subQuestionScores
            question.userAnswer = answer
            list.add(question)
        }
        // The whole list goes out as one emission; an empty data list yields an Observable of one
        // empty list.
        return Observable.just(list)
    }

    override fun accept(item: Any) {
        // Kind 4 and the default branch treat the item as a Throwable, kind 3 reads it as a
        // Response, and the other kinds ignore it.
        when (kind) {
            0 -> {
                viewModel.examDetailState.value = LoadResult(1, null, null)
            }
            1 -> {
                viewModel.examDetailState.value = LoadResult(1, null, null)
            }
            2 -> {
                viewModel.examListState.value = LoadResult(1, null, null)
            }
            3 -> {
                val response = item as Response<Any>
                viewModel.submitState.value = LoadResult(4, response.data, null)
            }
            4 -> {
                ErrorLogger.log(item as Throwable, "submitExam")
                viewModel.submitState.value = LoadResult(5, null, ApiClient.errorMessage(
                    item
                ))
            }
            5 -> {
                viewModel.quizState.value = LoadResult(1, null, null)
            }
            else -> {
                ErrorLogger.log(item as Throwable, "getExamUserQuestions")
                viewModel.quizState.value = LoadResult(5, null, ApiClient.errorMessage(
                    item
                ))
            }
        }
    }
}
