/*
 * Declares the calls a chat view takes: reloading, clearing and scrolling its messages, closing,
 * and pausing or resuming voice.
 */
package app.action

/** A chat view as the grouped events (ActionDispatcher's invoke, by kind) reach it. */
interface ConversationView {
    fun reload()
    fun clearMessages()
    fun scrollToBottom()
    fun close()
    fun pauseVoice()
    fun onUpdate()
    fun refresh()
    fun resumeVoice()
}
