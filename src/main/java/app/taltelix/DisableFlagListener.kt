/*
 * View callback that calls markHandwritingResult(false) on its owning page fragment.
 */
package app.taltelix

import android.view.View

class DisableFlagListener(private val owner: QuizPageFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.markHandwritingResult(false)
    }
}
