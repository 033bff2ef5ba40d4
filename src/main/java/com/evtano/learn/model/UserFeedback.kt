package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

data class UserFeedback(
    @b_2("code") val code: Long,
    @b_2("reason") val reason: String? = null
) {
    @b_2("mode")
    var mode: String? = null

    @b_2("is_suspend")
    private var suspend: Int = 0

    /**
     * Exposes the integer is_suspend field as a Boolean: only 1 reads as true, and writing stores
     * 1 or 0.
     */
    var isSuspend: Boolean
        get() {
            return suspend == 1
        }
        set(value) {
            suspend = if (value) 1 else 0
        }

}
