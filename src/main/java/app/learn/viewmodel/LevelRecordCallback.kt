/*
 * Delivers LevelViewModel results and errors, with kind choosing the branch. Kinds 0 and 1 treat t
 * as a Throwable, put its message on levelRecordItems or updateResult with status 5, then report
 * it under a name matching the request; kind 2 stores a task list and any other kind publishes a
 * task detail inside an Event.
 */
package app.learn.viewmodel

import network.ApiClient
import l8.ErrorLogger
import app.conversation.LoadResult
import app.util.RxUtils as LikeHelper
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.LevelTask
import com.evtano.learn.model.LevelTaskDetail
import io.reactivex.rxjava3.functions.Consumer

class LevelRecordCallback(val viewModel: LevelViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val message = t as Throwable
                // The LiveData is updated before the error is reported, and the same order holds
                // in kind 1.
                LikeHelper.update(
                    5,
                    null,
                    ApiClient.errorMessage(message),
                    viewModel.levelRecordItems
                )
                ErrorLogger.report(message, "getLevelRecords")
            }
            1 -> {
                val message = t as Throwable
                LikeHelper.update(
                    5,
                    null,
                    ApiClient.errorMessage(message),
                    viewModel.updateResult
                )
                ErrorLogger.report(message, "finishLevelVideo")
            }
            2 -> {
                val response = t as ListResponse<LevelTask>
                // levelTasks takes the raw list without a LoadResult, so a null data is stored as
                // it is.
                viewModel.levelTasks.value = response.data
            }
            else -> {
                val response = t as Response<LevelTaskDetail>
                viewModel.levelTaskDetail.value =
                    Event(LoadResult(4, response.data, null))
            }
        }
    }
}
