/*
 * A click handler that opens the quick-feedback dialog on the card fragment.
 */
package app.card.actions

import android.view.View
import android.widget.ImageButton
import com.evtano.learn.R
import com.evtano.learn.ui.card.CardFragment

class QuickFeedbackClickListener(private val button: ImageButton, private val fragment: CardFragment) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // The button is disabled before the dialog opens, and nothing here enables it again.
        button.isEnabled = false
        fragment.showFeedbackDialog(fragment.getString(R.string.quick_feedback), null, false)
    }
}
