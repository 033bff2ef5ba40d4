package listener

import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Consumer
import app.conversation.LoadResult
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.ui.exam.ExamInfoFragment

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
            26 -> {
                // the lesson's reset (answerData): once the server has reset it, the lesson loads
                // again from its start; a failure shows the server's message
                val fragment = owner as app.repeat.CourseFragment
                val result = value as LoadResult<*>
                if (result.loadStatus == 4) fragment.getViewModel().loadCourse(fragment.courseId, fragment.extId, fragment.objectId)
                else if (result.loadStatus == 5) fragment.hideLoading(result.message)
            }
            27 -> {
                // the lesson question's answer on its way (nextData): a failure shows the server's message
                val result = value as LoadResult<*>
                if (result.loadStatus == 5) (owner as app.conversation.BaseActivity).hideLoading(result.message)
            }
            else -> throw IllegalArgumentException("ItemClickListener: no callback of kind $kind")
        }
    }
}
