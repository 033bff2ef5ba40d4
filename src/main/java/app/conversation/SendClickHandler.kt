/*
 * Click handler for the send button that tries to send the typed text.
 */
package app.conversation

import android.view.View

class SendClickHandler(private val fragment: ConversationFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.trySendText()
    }
}
