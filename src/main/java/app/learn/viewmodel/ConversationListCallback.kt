package app.learn.viewmodel

import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Conversation
import io.reactivex.rxjava3.functions.Consumer
import app.conversation.LoadResult

/**
 * Posts the visible conversations when the loaded list is not empty;
 * otherwise loads the next conversation of the course.
 */
class ConversationListCallback(
    val repository: ChatViewModel,
    val subjectId: Long,
    val courseId: Long,
    val userId: Long?,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val response = t as ListResponse<Conversation>?
        val conversations = if (response != null) response.data else null
        // A null response, null data and an empty list all fall through to loading the next
        // conversation, which is called with an empty string.
        if (conversations != null && conversations.isNotEmpty()) {
            repository.chatsData.postValue(
                LoadResult(4, ChatViewModel.filterVisible(conversations), null),
            )
        } else {
            repository.loadNextConversation(subjectId, courseId, "", userId)
        }
    }
}
