/*
 * Maps the numbered stages of UserViewModel's requests onto its LiveData. Sources 0, 2, 3, 4 and 7
 * post state 1 with no data. Sources 1, 5 and 6 log a Throwable under their request's tag and post
 * state 5 with the API client's error message. Source 8, source 9 and every unmatched source post
 * state 4 results.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import network.ApiClient
import l8.ErrorLogger
import com.evtano.learn.api.Response
import com.evtano.learn.model.User
import io.reactivex.rxjava3.functions.Consumer

class UserProfileConsumer(
    private val owner: UserViewModel,
    private val source: Int,
) : Consumer<Any> {
    override fun accept(data: Any) {
        when (source) {
            0 -> owner.bindUser.setValue(LoadResult(1, null, null))
            1 -> {
                val t = data as Throwable
                ErrorLogger.log(t, "nameAuth")
                owner.bindUser.setValue(
                    LoadResult(5, null, ApiClient.apiService.getErrorMessage(t))
                )
            }

            2 -> {
                // Sources 2 and 7 post the same value to verifyCodeResult.
                owner.verifyCodeResult.setValue(
                    Event(LoadResult(1, null, null))
                )
            }

            3 -> {
                owner.meUser.setValue(LoadResult(1, null, null))
            }

            4 -> {
                owner.requestState.setValue(LoadResult(1, null, null))
            }

            5 -> {
                val t = data as Throwable
                ErrorLogger.log(t, "updateAvatar")
                owner.meUser.setValue(
                    LoadResult(5, null, ApiClient.apiService.getErrorMessage(t))
                )
            }

            6 -> {
                val t = data as Throwable
                ErrorLogger.log(t, "updateProfile")
                owner.meUser.setValue(
                    LoadResult(5, null, ApiClient.apiService.getErrorMessage(t))
                )
            }

            7 -> {
                owner.verifyCodeResult.setValue(
                    Event(LoadResult(1, null, null))
                )
            }

            8 -> {
                val response = data as Response<User>
                owner.bindUser.setValue(LoadResult(4, response.data, null))
            }

            9 -> {
                // Posts 0 as the result; data is not read.
                owner.operationResult.setValue(
                    LoadResult(4, 0, null)
                )
            }

            else -> {
                // Every source not matched above lands here and expects a Response of User; its
                // user goes to meUser, while source 8 sends the same kind of data to bindUser
                // instead.
                val response = data as Response<User>
                owner.meUser.setValue(LoadResult(4, response.data, null))
            }
        }
    }
}
