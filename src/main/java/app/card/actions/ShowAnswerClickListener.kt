/*
 * Tapping the view asks the card fragment to show its answer, passing true.
 */
package app.card.actions

import android.view.View
import com.evtano.learn.ui.card.CardFragment

class ShowAnswerClickListener(private val fragment: CardFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.showAnswer(true)
    }
}
