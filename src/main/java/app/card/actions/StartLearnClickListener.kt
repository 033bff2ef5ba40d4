/*
 * A click handler that launches whatever task the fragment holds in pendingData, as filled in by
 * the stat observers. A LearnTask opens the card screen by subject and outline, and a
 * ReviewTaskWrap opens the review-task screen.
 */
package app.card.actions

import android.view.View
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.card.CardStatFragment

class StartLearnClickListener(private val fragment: CardStatFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val taskObj = fragment.pendingData
        // With no pending task nothing happens. A pending object of any other type starts no
        // activity, yet the call after the when still runs.
        if (taskObj != null) {
            when (taskObj) {
                is LearnTask -> {
                    fragment.startActivity(
                        CardActivity.IntentFactory.cardIntent(
                            fragment.requireContext(),
                            taskObj.subjectId,
                            taskObj.outlineId,
                            3
                        )
                    )
                }
                is ReviewTaskWrap -> {
                    fragment.startActivity(
                        CardActivity.IntentFactory.reviewTaskIntent(
                            fragment.requireContext(),
                            taskObj
                        )
                    )
                }
            }
            androidx.activity.k_2.s(fragment)
        }
    }
}
