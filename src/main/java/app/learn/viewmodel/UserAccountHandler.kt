/*
 * Delivers the results of UserViewModel's account requests to the owner's observable fields, and
 * caseId, fixed at construction, selects one branch. Cases 0 to 7 handle emitted values: most
 * publish the payload with code 4. Cases 8 to 10 and the default take a Throwable, log it under
 * the request name and publish code 5 with ApiClient's error text. Case 8 first looks for a 401 in
 * the HTTP error body.
 */
package app.learn.viewmodel

import app.conversation.LoadResult
import network.ApiClient
import l8.ErrorLogger
import com.google.gson.Gson
import com.evtano.learn.api.ApiResponse
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Meta
import com.evtano.learn.api.Response
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.User
import com.evtano.learn.model.request.VerifyCode
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class UserAccountHandler(private val owner: UserViewModel, private val caseId: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (caseId) {
            // --- CASE 0: publish the sign-in users ---
            0 -> owner.signInUsers.setValue(t as List<User>)

            // --- CASE 1: publish the returned verify code ---
            1 -> {
                val response = t as Response<*>
                // This is a safe cast. If data is null or not a VerifyCode, code is null, and a
                // code 4 result with a null payload is still published. Case 7 repeats this.
                val data = (response.data as? VerifyCode)?.code
                owner.verifyCodeResult.setValue(Event(LoadResult(4, data, null)))
            }

            // --- CASE 2: publish the returned user ---
            2 -> {
                val response = t as Response<User>
                owner.meUser.setValue(LoadResult(4, response.data, null))
            }

            // --- CASE 3: publish the returned data ---
            3 -> {
                val response = t as Response<*>
                owner.updateResult.setValue(LoadResult(4, response.data, null))
            }

            // --- CASE 4: loading state on subscribe ---
            4 -> {
                // Cases 4 and 5 never read t, so any emitted value is accepted.
                owner.meUser.setValue(LoadResult(1, null, null))
            }

            // --- CASE 5: loading state on subscribe ---
            5 -> {
                owner.meUser.setValue(LoadResult(1, null, null))
            }

            // --- CASE 6: publish the returned list ---
            6 -> {
                val response = t as ListResponse<BasicModel>
                owner.basicModels.setValue(LoadResult(4, response.data, null))
            }

            // --- CASE 7: publish the returned verify code ---
            7 -> {
                val response = t as Response<*>
                val data = (response.data as? VerifyCode)?.code
                owner.verifyCodeResult.setValue(Event(LoadResult(4, data, null)))
            }

            // --- CASE 8: getMe error, a 401 in the error body gets its own state ---
            8 -> {
                val e = t as Throwable
                // Only a retrofit HttpException carries an error body. Any other Throwable leaves
                // body null and takes the plain error path. string() consumes the body, so it is
                // read just this once.
                val body = if (e is HttpException) e.response()?.errorBody()?.string() else null
                val meta: Meta? = if (body != null) {
                    try {
                        // A body that is not valid JSON throws and is caught below, and a parsed
                        // body without meta also gives null. Either way the error is handled as a
                        // plain failure.
                        Gson().fromJson(body, ApiResponse::class.java)?.meta
                    } catch (ex: Exception) {
                        null
                    }
                } else {
                    null
                }

                // For example, meta.code 401 publishes LoadResult(8, null, meta.message) on
                // bindUser without logging. meta.code 500, or no meta at all, logs under getMe and
                // publishes code 5.
                owner.bindUser.setValue(
                    if (meta != null && meta.code == 401) LoadResult(8, null, meta.message)
                    else {
                        ErrorLogger.log(e, "getMe")
                        LoadResult(5, null, ApiClient.errorMessage(e))
                    }
                )
            }

            // --- CASE 9: signOut error ---
            9 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "signOut")
                owner.operationResult.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }

            // --- CASE 10: updateAccent error ---
            10 -> {
                val e = t as Throwable
                ErrorLogger.log(e, "updateAccent")
                owner.meUser.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }

            // --- Default: switchSignInUser error ---
            else -> {
                // Every caseId from 11 upward, and any negative one, ends here as a
                // switchSignInUser failure on accentResult.
                val e = t as Throwable
                ErrorLogger.log(e, "switchSignInUser")
                owner.accentResult.setValue(LoadResult(5, null, ApiClient.errorMessage(e)))
            }
        }
    }
}
