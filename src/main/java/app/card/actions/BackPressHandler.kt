/*
 * Click handler that forwards a view click to the hosting activity's back-press dispatcher; when
 * the fragment has no activity, the click does nothing.
 */
package app.card.actions

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evtano.learn.ui.card.CardFragment

class BackPressHandler(private val fragment: CardFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragmentActivity: FragmentActivity? = fragment.activity
        val onBackPressedDispatcher = fragmentActivity?.onBackPressedDispatcher
        onBackPressedDispatcher?.onBackPressed()
    }
}
