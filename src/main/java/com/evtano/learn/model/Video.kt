/*
 * Describes one video under an outline, with its priority and update time, which Gson reads from
 * snake_case JSON keys.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("outline_id") val outlineId: Long,
    @SerializedName("priority") val priority: Int,
    @SerializedName("update_time") val updateTime: Long,
    @SerializedName("url") val url: String,
) : java.io.Serializable
