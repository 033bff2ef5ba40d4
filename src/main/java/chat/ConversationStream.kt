/*
 * Turns one conversation of a streamed reply into a Response of its own and emits it, keeping the
 * source response's meta. It also classifies characters as word characters.
 */
package chat

import com.evtano.learn.api.Response
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.ConversationWrap
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Streams a reply's conversations one piece at a time (app.account.CallbackDispatcher's subscribe):
 * each piece goes out as a response of its own holding just that conversation, which the chat
 * merges by uuid. A whole conversation (index >= 0) carries the course parts of the reply; a
 * partial slice (index -1) carries the text only.
 */
object ConversationStream {
    @JvmStatic
    fun emit(response: Response<*>, emitter: ObservableEmitter<Any?>, conversation: Conversation, index: Int) {
        // The response's data must be a ConversationWrap, or this cast throws.
        val wrap = response.data as ConversationWrap
        // For an index of 2, the data-class copy keeps the wrap's other fields and replaces the
        // list with just this conversation. For -1, a fresh wrap carries only the conversation,
        // with every other field null.
        val piece = if (index >= 0) wrap.copy(conversations = listOf(conversation))
        else ConversationWrap(null, null, null, listOf(conversation), null)
        // Copying meta onto each piece lets every emitted response carry the source's meta.
        emitter.onNext(Response(piece).also { it.meta = response.meta })
    }

    /** Word characters (ASCII letters, digits, underscore) keep a word whole; others go two at a time. */
    @JvmStatic
    fun isWordChar(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c == '_'
}
