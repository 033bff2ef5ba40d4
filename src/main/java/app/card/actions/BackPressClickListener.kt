/*
 * Tapping the view triggers back-press on the fragment's activity, if it has one.
 */
package app.card.actions

import android.view.View
import com.evtano.learn.ui.card.CardStatFragment

class BackPressClickListener(private val fragment: CardStatFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.activity?.onBackPressed()
    }
}
