/*
 * Runs against a ConversationFragment as a Runnable: action 0 replays the last item, and any other
 * action marks a user message for resending. Marking is skipped while binding.loading is true, but
 * a null binding does not stop it, and an empty item list does nothing.
 */
package app.conversation

import app.payload.ResendPayload
import com.evtano.learn.model.Conversation

class ResendTask(
    private val owner: ConversationFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            DEFAULT_FLAG -> {
                owner.playLastItem()
            }

            else -> {
                owner.apply {
                    if (binding?.loading != true) {
                        adapter.apply {
                            items.takeIf {
                                it.isNotEmpty()
                            }?.apply {
                                val showItem = this.last()
                                if (showItem.isUser()) {
                                    showItem.setResend(true)
                                    // Passing ResendPayload asks the adapter to do a partial
                                    // rebind of only that row.
                                    adapter.notifyItemChanged(this.lastIndex, ResendPayload())
                                } else {
                                    // An unfinished reply flags the nearest user row above it. For
                                    // example, with [user, unfinished reply], index 0 is flagged,
                                    // while a finished reply flags nothing.
                                    if (!showItem.isFinish()) {
                                        for (i in this.indices.reversed()) {
                                            if (this[i].isUser()) {
                                                this[i].setResend(true)
                                                adapter.notifyItemChanged(i, ResendPayload())
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }


        }
    }

    companion object {

        private const val DEFAULT_FLAG = 0

    }
}

// The row flags under the accessor names this task reads and writes them by.
private fun Conversation.isUser() = isUser
private fun Conversation.isFinish() = isFinish
private fun Conversation.setResend(value: Boolean) { resend = value }
