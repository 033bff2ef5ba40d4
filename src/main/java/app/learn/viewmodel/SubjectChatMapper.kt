/*
 * Maps each UserConversation to a deferred source built from a TaskRouter that carries the
 * subject's chats URL and the conversation.
 */
package app.learn.viewmodel

import app.action.TaskRouter
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.UserConversation
import network.ApiClient
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate as DeferredSource
import io.reactivex.rxjava3.functions.Function as Emitter

/**
 * Builds the request that sends a conversation to the subject's chats.
 */
class SubjectChatMapper(
    val subjectId: Long
) : Emitter<UserConversation, io.reactivex.rxjava3.core.ObservableSource<Any?>> {
    override fun apply(conv: UserConversation): io.reactivex.rxjava3.core.ObservableSource<Any?> {
        // baseUrl is joined without a separator, so for subjectId 42 the text subjects/42/chats
        // follows baseUrl directly.
        val url = "${ApiClient.baseUrl}subjects/$subjectId/chats"
        // ObservableCreate runs the TaskRouter only when subscribed, once per subscription.
        return DeferredSource(TaskRouter(url, null, conv, 6))
    }
}
