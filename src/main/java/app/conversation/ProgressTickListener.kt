/*
 * Counts progress ticks for a ConversationFragment and forwards its single events to
 * ConversationFragment.handleEvent.
 */
package app.conversation

import androidx.lifecycle.Observer
import app.learn.viewmodel.SingleEvent
import io.reactivex.rxjava3.functions.Consumer

class ProgressTickListener(owner: ConversationFragment) : Observer<SingleEvent<*>>, Consumer<Long> {
    
    private val owner: ConversationFragment = owner
    
    override fun accept(t: Long) {
        val fragment = this@ProgressTickListener.owner
        // Each tick adds 500, and progress is pushed only on multiples of 1000, so every second
        // tick updates. Example: at 500 nothing is pushed, and at 1000 updateProgress gets 1000.
        fragment.progressTicks = fragment.progressTicks + 500
        if (fragment.progressTicks % 1000 == 0) {
            fragment.updateProgress(fragment.progressTicks)
        }
    }
    
    override fun onChanged(t: SingleEvent<*>) {
        ConversationFragment.handleEvent(this.owner, t)
    }
    
}
