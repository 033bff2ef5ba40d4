/*
 * Click handler that plays the record at the position k_2.x returns for adapter.b.
 */
package app.repeat

import android.view.View
import com.evtano.learn.ui.lesson.RepeatActivity

class ShowRepeatClick(private val activity: RepeatActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.playRecordAt(androidx.activity.k_2.x(activity.adapter.b))
    }
}
