package app.learn.viewmodel

import app.conversation.LoadResult
import network.ApiClient
import l8.ErrorLogger
import com.evtano.learn.api.Response
import com.evtano.learn.model.AuthInit
import com.evtano.learn.model.User
import io.reactivex.rxjava3.functions.Consumer

// Request callbacks of UserViewModel, selected by caseId.
class UserActionHandler(private val owner: UserViewModel, private val caseId: Int) : Consumer<Any> {

    /**
     * Each cast assumes the stream wired to this caseId emits that exact type; a mismatched wiring
     * throws ClassCastException inside the Rx callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // caseId is fixed at construction, so one instance serves exactly one callback; any id
        // above 10 falls to the accentResult loading branch rather than failing.
        when (caseId) {
            // --- CASE 0: publish the user of the AuthInit response ---
            0 -> {
                // Only the user field of AuthInit is published; a null data throws on the cast.
                val response = t as Response<*>
                // Update state
                owner.bindUser.setValue(LoadResult(4, (response.data as AuthInit).user, null))
            }

            // --- CASE 1: getSignInUsers Error ---
            1 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getSignInUsers")
                // Sign-in users carry no load state, so failure publishes an empty list instead of
                // an error result.
                owner.signInUsers.setValue(ArrayList()) // Fallback
            }

            // --- CASE 2: getVerifyCode Error ---
            2 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getVerifyCode")
                // Wrapped in Event, unlike meUser, so the verify-code outcome can be handled as a
                // one-off delivery.
                owner.verifyCodeResult.setValue(Event(LoadResult(5, null, ApiClient.errorMessage(e))))
            }

            // --- CASE 3: updateNickname Error ---
            3 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "updateNickname")
                owner.meUser.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }

            // --- CASE 4: bindMobile Error ---
            4 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "bindMobile")
                owner.updateResult.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }

            // --- CASE 5: publish the returned user ---
            5 -> {
                // Cases 5 and 6 are identical; both replace meUser with a success state carrying
                // the possibly null user.
                val response = t as Response<User>
                owner.meUser.setValue(LoadResult(4, response.data, null))
            }

            // --- CASE 6: publish the returned user ---
            6 -> {
                val response = t as Response<User>
                owner.meUser.setValue(LoadResult(4, response.data, null))
            }

            // --- CASE 7: getStages Error ---
            7 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getStages")
                owner.basicModels.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }

            // --- CASE 8: getBindCode Error ---
            8 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "getBindCode")
                owner.verifyCodeResult.setValue(Event(LoadResult(5, null, ApiClient.errorMessage(e))))
            }

            // --- CASE 9: loading state on subscribe ---
            9 -> {
                owner.operationResult.setValue(LoadResult(1, null, null))
            }

            // --- CASE 10: loading state on subscribe ---
            10 -> {
                owner.meUser.setValue(LoadResult(1, null, null))
            }

            // --- Default: loading state on subscribe ---
            else -> {
                // Every unmatched caseId lands here, not only the one intended for accentResult.
                owner.accentResult.setValue(LoadResult(1, null, null))
            }
        }
    }
}
