/*
 * Pairs a Repeat with its UserRepeat, read from the "repeat" and "user_repeat" keys.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class RepeatWrap(
    @field:SerializedName("repeat")
    val repeat: Repeat,
    @field:SerializedName("user_repeat")
    val userRepeat: UserRepeat
)
