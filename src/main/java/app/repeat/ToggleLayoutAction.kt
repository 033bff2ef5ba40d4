/*
 * Click handler that toggles whichever split is showing: the activity's split layout when visible,
 * and the quiz split pager when the whole layout is visible.
 */
package app.repeat

import android.view.View
import com.evtano.learn.ui.lesson.LessonActivity

class ToggleLayoutAction(private val activity: LessonActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val activityBinding = activity.getBinding()
        if (activityBinding.layoutSplit.visibility == View.VISIBLE) {
            activityBinding.layoutSplit.toggle()
        }
        if (activityBinding.layoutWhole.visibility == View.VISIBLE) {
            // Null once the quiz view is destroyed; nothing is toggled then.
            val splitPager = activity.getStateHolder().binding
            splitPager?.splitLayout?.toggle()
        }
    }
}
