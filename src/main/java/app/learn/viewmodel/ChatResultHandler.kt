/*
 * Works like ChatResponseHandler for ChatViewModel: requestType picks a branch that logs an error,
 * stores a SkipWord, or gives a status of 1, 3, 4 or 5 to one of the view model's fields through
 * NumberFormatter.postState. Four branches (4, 5, 6 and 8) all target chatsData.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.SkipWord
import app.util.RxUtils as NumberFormatter
import network.ApiClient
import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger

/**
 * Consumer that dispatches based on request type, writing to the
 * corresponding LiveData field.
 */
class ChatResultHandler(
    val viewModel: ChatViewModel,
    val requestType: Int
) : Consumer<Any> {
    override fun accept(item: Any) {
        when (requestType) {
            // The as cast smart-casts item to Throwable, so errorMessage receives the same object
            // without a second cast.
            0 -> { ErrorLogger.log(item as Throwable, "getRepeat"); NumberFormatter.postState(5, null, ApiClient.errorMessage(item), viewModel.repeatData) }
            1 -> viewModel.skipWord = item as SkipWord
            2 -> NumberFormatter.postState(1, null, null, viewModel.courseData)
            3 -> NumberFormatter.postState(1, null, null, viewModel.nextData)
            4 -> {
                val wrap = item as ListResponse<Conversation>
                // Trace: empty data posts status 4 with a null payload; a non-empty list is passed
                // through ChatViewModel.filterVisible, and the result is assigned directly even if
                // filtering leaves it empty.
                if (wrap.data.isEmpty()) {
                    NumberFormatter.postState(4, null, null, viewModel.chatsData)
                } else {
                    viewModel.chatsData.value = LoadResult(4, ChatViewModel.filterVisible(wrap.data), null)
                }
            }
            5 -> NumberFormatter.postState(1, null, null, viewModel.chatsData)
            6 -> NumberFormatter.postState(1, null, null, viewModel.chatsData)
            7 -> NumberFormatter.postState(1, null, null, viewModel.submitData)
            8 -> NumberFormatter.postState(3, null, null, viewModel.chatsData)
            9 -> { ErrorLogger.log(item as Throwable, "resetCourse"); NumberFormatter.postState(5, null, ApiClient.errorMessage(item), viewModel.answerData) }
            else -> NumberFormatter.postState(1, null, null, viewModel.askData)
        }
    }
}
