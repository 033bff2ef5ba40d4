/*
 * When invoked, opens TipActivity with the tip text as its ARG_OBJECT extra.
 */
package app.taltelix

import android.content.Intent
import android.view.View
import com.evtano.learn.ui.common.TipActivity
import com.evtano.learn.ui.quiz.QuizFragment

class TipOpenListener(
    fragment: QuizFragment,
    private val tip: String
) : (View) -> Unit {

    /**
     * requireContext is called on each invoke, so the fragment must be attached at that time.
     */
    private val owner: QuizPageFragment = fragment

    override fun invoke(view: View) {
        val intent = Intent(owner.requireContext(), TipActivity::class.java)
        intent.putExtra("ARG_OBJECT", tip)
        owner.startActivity(intent)
    }
}
