/*
 * Wraps an existing ReviewStatBinding and forwards each property and setter to it unchanged; it
 * holds no state of its own.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingUtil
import app.conversation.LoadResult
import com.evtano.learn.R
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.TalteLixRedoStat

/**
 * The redo statistics page (fragment_error_quiz_redo_stat): the review-task statistics layout it
 * includes ([stat]: counts, duration, the next task with its button, back, load state), under the
 * names the page's callers use.
 */
class TalteLixRedoStatBinding(val stat: ReviewStatBinding) {
    val root: View get() = stat.root
    val reviewTask: ReviewTaskWrap? get() = stat.reviewTask

    fun setTask(task: ReviewTaskWrap?) = stat.setReviewTask(task)
    fun setState(state: LoadResult<*>?) = stat.setStatusHandler(state)
    fun setRedoStat(redoStat: TalteLixRedoStat?) = stat.setRedoStat(redoStat)

    companion object {
        // Binds the child with id stat; if bind returns null, for a view without a data-binding
        // layout, the !! throws NullPointerException.
        @JvmStatic
        fun bind(view: View) = TalteLixRedoStatBinding(DataBindingUtil.bind(view.findViewById(R.id.stat))!!)
    }
}
