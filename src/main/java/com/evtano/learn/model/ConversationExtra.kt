package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Plain value holder; nothing here checks that start is at most end.
 */
data class ConversationExtra(
    @b_2("height")
    val height: Int,
    @b_2("width")
    val width: Int,
    @b_2("start")
    val start: Int,
    @b_2("end")
    val end: Int,
)
