/*
 * Describes a user's level task read from JSON and derives its completion from the finish status.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class UserLevelTask(
    @SerializedName("id") val id: Long,
    @SerializedName("duration") val duration: Long,
    @SerializedName("finish_status") val finishStatus: Int,
    @SerializedName("finish_time") val finishTime: Long,
    @SerializedName("finish_count") val finishCount: Int,
    @SerializedName("is_arrange") val isArrange: Boolean
) {
    /**
     * A finishStatus of 1 counts as finished, and any other value does not.
     */
    val isFinish: Boolean
        get() = finishStatus == 1
}
