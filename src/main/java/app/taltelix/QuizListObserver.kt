/*
 * Feeds paged quiz results into QuizListActivity and starts a quiz from the tapped position. Each
 * event is consumed once through SingleEvent and bound to the layout. The status number then
 * decides whether data is appended, which load-more module calls run, or whether the message is
 * shown.
 */
package app.taltelix

import android.view.View
import androidx.lifecycle.Observer
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Quiz
import com.evtano.learn.ui.quiz.QuizListActivity
import app.conversation.LoadResult
import app.status.ResultStatus
import app.learn.viewmodel.SingleEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

internal class QuizListObserver(
    private val activity: QuizListActivity
) : Observer<Any?>, r5.a_2 {
    override fun d(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped position is passed unchanged to startFakeQuiz.
        activity.startFakeQuiz(position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        val b2 = t as SingleEvent<LoadResult<*>>
        with(activity) {
            // An event that was already handled yields null, so delivering it again returns
            // without any change.
            val b3 = b2.getContentIfNotHandled() ?: return
            _binding.setResult(b3)
            val listAdapter = adapter
            val status = ResultStatus.ordinal(b3.loadStatus)
            // The flag passed here is false for statuses 0 and 1 and true for every other status.
            listAdapter.o().j(status != 0 && status != 1)
            when (status) {
                2 -> listAdapter.o().i()
                3 -> {
                    val listResponse = b3.data as ListResponse<Quiz>?
                    if (listResponse != null) {
                        appendData(listResponse.data)
                    }
                }

                5 -> {
                    val listResponse = b3.data as ListResponse<Quiz>?
                    if (listResponse != null) {
                        appendData(listResponse.data)
                    }
                    // Null data is treated as not at the end, so the non-end load-more call runs.
                    val isEnd = listResponse != null && listResponse.isEnd
                    val loadMore = listAdapter.o()
                    if (isEnd) {
                        BaseLoadMoreModule.g(loadMore)
                    } else {
                        loadMore.f()
                    }
                }

                else -> {
                    showMessage(b3.message)
                    // Every status except 2, 3 and 5 shows the message, including 0 and 1; only
                    // status 6 makes the extra load-more call.
                    if (status == 6) {
                        listAdapter.o().h()
                    }
                }
            }
        }
    }
}
