/*
 * Gson-mapped extra data for a conversation: a height and width plus integer start and end values.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class ConversationExtra(
    @SerializedName("height")
    val height: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("start")
    val start: Int,
    @SerializedName("end")
    val end: Int,
)
