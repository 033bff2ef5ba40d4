package com.evtano.learn.model.request

import com.google.gson.annotations.SerializedName

/** A mobile number an SMS code is asked for (or checked against), and the code where there is one. */
data class VerifyCode(
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("code") var code: String? = null
)
