/*
 * Acts as an RxJava mapping function that turns each incoming UserConversation into a
 * DeferredSource wrapping a PendingCall to the subject's chats path.
 */
package app.learn.viewmodel

import com.evtano.learn.model.UserConversation
import io.reactivex.rxjava3.functions.Function as Emitter
import network.ApiClient
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate as DeferredSource
import app.action.TaskRouter as PendingCall

/**
 * Wraps a [UserConversation] into a deferred call against the chats URL of the subject.
 */
class ChatUrlMapper(
    val subjectId: Long,
) : Emitter<Any?, Any?> {
    override fun apply(data: Any?): Any? {
        // A value that is not a UserConversation fails this cast, and unlike TaskSelector no id is
        // passed, so the second argument is always null.
        val userConversation = data as UserConversation
        return DeferredSource(
            PendingCall(
                ApiClient.baseUrl() + "subjects/" + subjectId + "/chats",
                null,
                userConversation,
                6,
            ),
        )
    }
}
