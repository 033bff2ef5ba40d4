/*
 * Wraps a result code and message around an optional AppInfo read from the data key.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class AppResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val appInfo: AppInfo?
)
