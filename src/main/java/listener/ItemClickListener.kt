package listener

import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Consumer
import app.conversation.LoadResult
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.ui.exam.ExamInfoFragment
import com.evtano.learn.ui.exam.ExamsActivity
import com.evtano.learn.api.ListResponse
import ui.answersheet.ExamListAdapter

/**
 * Callbacks of several screens built as ItemClickListener(kind, owner): a LiveData observer or an
 * Rx consumer. kind picks the branch, which casts owner to the screen that built it; each screen
 * adds the branch of its kind.
 */
class ItemClickListener(private val kind: Int, val owner: Any) : Observer<Any?>, Consumer<Any> {

    override fun onChanged(value: Any?) = dispatch(value)

    override fun accept(value: Any) = dispatch(value)

    private fun dispatch(value: Any?) {
        when (kind) {
            24 -> {
                // the exam's information page: its loading state, and the exam once loaded
                val fragment = owner as ExamInfoFragment
                val result = value as LoadResult<*>
                fragment.binding?.setExamProgress(result)
                if (result.loadStatus == 4) fragment.binding?.setExam(result.data as ExamWrap?)
            }
            25 -> {
                // the exams list: a first page (4) replaces the rows, a later page (6) adds to them;
                // a failed later page (7) lets the load-more be tried again
                val activity = owner as ExamsActivity
                val adapter = activity._binding.recyclerView.adapter as ExamListAdapter
                val result = value as LoadResult<*>
                @Suppress("UNCHECKED_CAST")
                val page = result.data as ListResponse<ExamWrap>?
                when {
                    page != null && result.loadStatus == 4 -> adapter.setList(page.data)
                    page != null && result.loadStatus == 6 -> adapter.addData(page.data)
                    result.loadStatus == 7 -> adapter.loadMoreModule.loadMoreFail()
                    else -> activity.hideLoading(result.message)
                }
                if (page != null) {
                    if (page.isEnd) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                }
            }
            18 -> {
                // the draft pad: its background image once loaded, then its view to lay out again
                val fragment = owner as app.conversation.DraftFragment
                if (value is android.graphics.Bitmap) fragment.insertImage(value)
                else (value as android.view.View).requestLayout()
            }
            8 -> {
                // the home dashboard: the signed-in user once loaded (as HomeFragment.onUpdateMeEvent)
                val result = value as LoadResult<*>
                if (result.loadStatus == 4) (owner as app.databinding.DashboardBinding).setUser(result.data as com.evtano.learn.model.User?)
            }
            else -> throw IllegalArgumentException("ItemClickListener: no callback of kind $kind")
        }
    }
}
