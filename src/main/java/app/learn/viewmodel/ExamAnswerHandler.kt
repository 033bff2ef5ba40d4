/*
 * Handles two kinds of result for one exam in ExamViewModel. Type 0 takes a Response and ends the
 * current answer batch. Any other type takes a list and opens a batch if none exists.
 */
package app.learn.viewmodel

import androidx.activity.k_2
import com.evtano.learn.api.Response
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.BatchUserAnswer
import com.evtano.learn.model.User
import io.reactivex.rxjava3.functions.Consumer
import app.util.AppState
import org.greenrobot.eventbus.EventBus
import app.event.QuizRefreshEvent

class ExamAnswerHandler(@JvmField val viewModel: ExamViewModel, @JvmField val examId: Long, @JvmField val type: Int) : Consumer<Any> {
    override fun accept(e: Any) {
        val examId = examId
        when (type) {
            0 -> {
                val response = e as Response<*>
                viewModel.batchAnswers = null

                // clear the cached entry of this exam
                val user = k_2.c?.data as User?
                if (user != null) {
                    // Example: user id 7 and exam 42 give the key exam-7-42; without a User no
                    // cache row is deleted, but the event is still posted.
                    val key = "exam-${user.id}-$examId"
                    AppDB.getInstance().cacheDao().delete(key)
                }

                EventBus.getDefault().post(QuizRefreshEvent())
            }

            else -> {
                // The list's contents are not read; only the cast checks it. An existing batch is
                // left untouched, so repeated calls keep the first startTime.
                val answers = e as List<*>

                // start a new batch of answers for this exam
                if (viewModel.batchAnswers == null) {
                    val answer = BatchUserAnswer(ArrayList())
                    answer.startTime = System.currentTimeMillis()      //timestamp

                    val user = k_2.c?.data as User?

                    if (user != null) {
                        AppState.saveBatchAnswer(user.id, examId, answer)
                    }
                    viewModel.batchAnswers = answer
                }
            }
        }
    }
}
