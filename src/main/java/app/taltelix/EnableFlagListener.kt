/*
 * View callback that calls markHandwritingResult(true) on its owning page fragment.
 */
package app.taltelix

import android.view.View

class EnableFlagListener(private val owner: QuizPageFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.markHandwritingResult(true)
    }
}
