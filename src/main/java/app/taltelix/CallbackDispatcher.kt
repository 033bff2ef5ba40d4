package app.taltelix

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

/**
 * Callbacks of the quiz screens built as CallbackDispatcher(kind, target): LiveData observers
 * whose kind picks the branch of FeedbackCountAdapter (the same event numbers), which casts target
 * to the screen that built it, and the quiz pager's page transformer (kind 1).
 */
class CallbackDispatcher(private val kind: Int, private val target: Any? = null) :
    Observer<Any?>, ViewPager2.PageTransformer {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kinds 4-7: FeedbackCountAdapter's branches (QuizStatFragment's next skill, QuizTaskActivity's
            // review tasks, RankQuizFragment's questions, RankQuizStatFragment's rank).
            4, 5, 6, 7 -> FeedbackCountAdapter(kind, target!!).onChanged(value)
            else -> throw IllegalArgumentException("CallbackDispatcher: no callback of kind $kind")
        }
    }

    /** Kind 1: the page coming in fades in as the one going out fades out. */
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - Math.abs(position)
    }
}

/**
 * An observer that hands each value to [block]; with [skipNull] a null value (nothing loaded yet)
 * is not handed on.
 */
fun <T> CallbackDispatcher(skipNull: Boolean, block: (T) -> Unit): Observer<T> = Observer { value ->
    if (value != null || !skipNull) block(value)
}
