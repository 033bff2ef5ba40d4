/*
 * Carries a mobile number and an SMS code as the JSON fields mobile and code of a sign-in request.
 * mobileAuth only calls the constructor.
 */
package com.evtano.learn.model.request

import com.google.gson.annotations.SerializedName

/** The body of a sign-in (POST auth/token). */
data class Auth(
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("code") val code: String?
) {
    companion object {
        /** Sign-in with a mobile number and the SMS code sent to it. */
        @JvmStatic
        fun mobileAuth(mobile: String?, code: String?) = Auth(mobile, code)
    }
}
