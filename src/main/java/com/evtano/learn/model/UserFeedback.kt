/*
 * Carries a feedback code and an optional reason, plus mode and suspend settings.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class UserFeedback(
    @SerializedName("code") val code: Long,
    @SerializedName("reason") val reason: String? = null
) {
    @SerializedName("mode")
    var mode: String? = null

    @SerializedName("is_suspend")
    private var suspend: Int = 0

    /**
     * Only a stored 1 reads as true, and setting the property writes 1 or 0 to the serialized
     * field.
     */
    var isSuspend: Boolean
        get() {
            return suspend == 1
        }
        set(value) {
            suspend = if (value) 1 else 0
        }

}
