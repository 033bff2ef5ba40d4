/*
 * Holds build details for an app version, read by Gson with each field bound through
 * SerializedName to a JSON key of the same name.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class AppInfo(
    @SerializedName("buildFileSize")
    val buildFileSize: Int,
    @SerializedName("buildVersion")
    val buildVersion: String,
    @SerializedName("buildVersionNo")
    val buildVersionNo: String,
    @SerializedName("buildUpdateDescription")
    val buildUpdateDescription: String
)
