/*
 * Routes the results of chat-related Rx calls into ChatViewModel's LiveData, with the integer kind
 * given at construction choosing one branch of accept. Each branch casts t to the type it expects,
 * so an instance must only be attached where that type arrives, or the cast throws. Single
 * responses, paged history, merged streamed batches and errors all end up as LoadResult values on
 * startData, courseData, chatsData, submitData, askData, repeatData or finishData.
 */
package app.learn.viewmodel

import network.ApiClient
import l8.ErrorLogger
import app.conversation.LoadResult
import app.util.RxUtils as LikeHelper
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.ConversationWrap
import com.evtano.learn.model.CourseWrap
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class ConversationCallback(val viewModel: ChatViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> LikeHelper.update(1, null, null, viewModel.startData)
            1 -> {
                val response = t as Response<ConversationWrap>
                response.data!!.apply {
                    // courseData is only replaced when course, userCourse and courseRecord are all
                    // non-null; otherwise it keeps its previous value while chatsData is still
                    // updated below.
                    if (course != null && userCourse != null && courseRecord != null) {
                        viewModel.courseData.value = LoadResult(6,
                            CourseWrap(course!!, userCourse!!, courseRecord!!), null)
                    }
                    viewModel.chatsData.value =
                        LoadResult(6, ChatViewModel.filterVisible(conversations), null)
                }
            }
            2 -> {
                val response = t as Response<CourseWrap>
                LikeHelper.update(4, response.data, null, viewModel.courseData)
            }
            3 -> {
                viewModel.submitData.value =
                    LoadResult(4, 0, null)
            }
            4 -> {
                val message = t as Throwable
                ErrorLogger.report(message, "getConversationsBefore")
                LikeHelper.update(
                    5,
                    null,
                    ApiClient.errorMessage(message),
                    viewModel.chatsData
                )
            }
            5 -> {
                val response = t as ListResponse<Conversation>?
                val hasMore = response != null && !response.data.isNullOrEmpty()
                val conversations =
                    if (hasMore) ChatViewModel.filterVisible(response!!.data) else emptyList()
                conversations.forEach {
                    // Conversations loaded this way are flagged finished before they are
                    // published.
                    it.isFinish = true
                }
                viewModel.chatsData.value = LoadResult(4, conversations, null)
            }
            6 -> {
                viewModel.askData.value =
                    LoadResult(4, 0, null)
            }
            7 -> {
                val responses = t as List<Response<ConversationWrap>>
                val mergedConversations = arrayListOf<Conversation>()
                if (responses.isNotEmpty()) {
                    // allText lives in a Ref.ObjectRef so mergeStreamed can replace the
                    // accumulated string; it starts empty and is shared across all responses, with
                    // conversations merged before chats for each response in list order.
                    val allText = Ref.ObjectRef<String?>()
                    allText.element = ""
                    responses.forEach { response ->
                        ChatViewModel.mergeStreamed(allText, mergedConversations, response.data!!.conversations)
                        ChatViewModel.mergeStreamed(allText, mergedConversations, response.data!!.chats)
                    }
                    // Course data comes from the first response only.
                    responses.first().data!!.apply {
                        if (course != null && userCourse != null && courseRecord != null) {
                            viewModel.courseData.value = LoadResult(6,
                                CourseWrap(course!!, userCourse!!, courseRecord!!), null)
                        }
                    }
                }
                // Runs even when responses is empty, publishing an empty list.
                viewModel.chatsData.value =
                    LoadResult(6, ChatViewModel.filterVisible(mergedConversations), null)
            }
            8 -> {
                LikeHelper.update(1, null, null, viewModel.repeatData)
            }
            else -> {
                // Any kind not listed above, such as 9, ends here.
                viewModel.finishData.value = LoadResult(4, 0, null)
            }
        }
    }

}
