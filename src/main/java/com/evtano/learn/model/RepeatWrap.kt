package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both repeat and userRepeat are declared non-null, so neither can be absent.
 */
data class RepeatWrap(
    @field:b_2("repeat")
    val repeat: Repeat,
    @field:b_2("user_repeat")
    val userRepeat: UserRepeat
)
