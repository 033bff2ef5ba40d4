/*
 * Click handler that closes the tip screen.
 */
package app.conversation

import android.view.View
import com.evtano.learn.ui.common.TipActivity

internal class TipCloseHandler(private val activity: TipActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.finish()
    }
}
