/*
 * Handles subscribe and error events of LevelViewModel loads: kinds 0 and 1 call update with 1 on
 * levelRecordItems or updateResult, and any other kind treats t as a Throwable, publishes its
 * error message on levelTaskDetail inside an Event and then reports it under getLevelTaskDetail.
 */
package app.learn.viewmodel

import network.ApiClient
import l8.ErrorLogger
import app.conversation.LoadResult
import app.util.RxUtils as LikeHelper
import io.reactivex.rxjava3.functions.Consumer

class LevelDetailCallback(val viewModel: LevelViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> LikeHelper.update(1, null, null, viewModel.levelRecordItems)
            1 -> LikeHelper.update(1, null, null, viewModel.updateResult)
            else -> {
                val error = t as Throwable
                viewModel.levelTaskDetail.value = Event(
                    LoadResult(
                        5,
                        null,
                        ApiClient.errorMessage(error)
                    )
                )
                ErrorLogger.report(error, "getLevelTaskDetail")
            }
        }
    }
}
