package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

data class UserLevelTask(
    @b_2("id") val id: Long,
    @b_2("duration") val duration: Long,
    @b_2("finish_status") val finishStatus: Int,
    @b_2("finish_time") val finishTime: Long,
    @b_2("finish_count") val finishCount: Int,
    @b_2("is_arrange") val isArrange: Boolean
) {
    /**
     * Only finishStatus 1 counts as finished, unlike the other models, which use 2.
     */
    val isFinish: Boolean
        get() = finishStatus == 1
}
