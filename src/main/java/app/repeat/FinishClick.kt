/*
 * Click handler that closes the repeat screen by finishing its activity.
 */
package app.repeat

import android.view.View
import com.evtano.learn.ui.lesson.RepeatActivity

class FinishClick(private val activity: RepeatActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.finish()
    }
}
