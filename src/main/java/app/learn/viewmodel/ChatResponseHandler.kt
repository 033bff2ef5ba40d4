/*
 * Turns the outcome of a ChatViewModel request into a state update: the requestType fixed at
 * construction picks one branch of accept, which casts item to the type that branch expects and
 * writes to one of the view model's fields. Error branches log the Throwable under a tag naming
 * the request, then pass status 5 or 7 with ApiClient.errorMessage to NumberFormatter.postState;
 * the other branches pass a response payload or nothing.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import com.evtano.learn.api.Response
import com.evtano.learn.model.RepeatWrap
import app.util.RxUtils as NumberFormatter
import network.ApiClient
import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger

/**
 * Consumer that dispatches based on request type, writing to the
 * corresponding LiveData field.
 */
class ChatResponseHandler(
    val viewModel: ChatViewModel,
    val requestType: Int
) : Consumer<Any> {
    override fun accept(item: Any) {
        // Every requestType outside 0 to 9, including negative values, falls to the else branch,
        // which treats item as a Throwable; any other item type there throws ClassCastException.
        when (requestType) {
            0 -> { val resp = item as Response<RepeatWrap>; NumberFormatter.postState(4, resp.data, null, viewModel.repeatData) }
            1 -> NumberFormatter.postState(3, null, null, viewModel.chatsData)
            2 -> { val err = item as Throwable; ErrorLogger.log(err, "getNextConversation"); NumberFormatter.postState(7, null, ApiClient.errorMessage(err), viewModel.chatsData) }
            3 -> { val err = item as Throwable; ErrorLogger.log(err, "getCourse"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.courseData) }
            4 -> { val err = item as Throwable; ErrorLogger.log(err, "reportCourseAnswer"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.nextData) }
            5 -> { val err = item as Throwable; ErrorLogger.log(err, "getLastConversations"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.chatsData) }
            6 -> { val err = item as Throwable; ErrorLogger.log(err, "getQuestionChats"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.chatsData) }
            7 -> { val err = item as Throwable; ErrorLogger.log(err, "resetRepeat"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.submitData) }
            8 -> { val err = item as Throwable; ErrorLogger.log(err, "doReplay"); NumberFormatter.postState(7, null, ApiClient.errorMessage(err), viewModel.chatsData) }
            // Unlike the other branches, this one ignores item and assigns a LoadResult with
            // status 4 and payload 0 straight to answerData, without going through postState.
            9 -> viewModel.answerData.value = LoadResult(4, 0, null)
            else -> { val err = item as Throwable; ErrorLogger.log(err, "finishRepeatResult"); NumberFormatter.postState(5, null, ApiClient.errorMessage(err), viewModel.askData) }
        }
    }
}
