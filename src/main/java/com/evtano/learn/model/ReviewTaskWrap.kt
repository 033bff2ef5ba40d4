package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * 复习任务.
 */
data class ReviewTaskWrap(
    @field:b_2("id")
    val id: Long,
    @field:b_2("review_task")
    val reviewTask: LearnTask,
    @field:b_2("finish_status")
    val finishStatus: Int,
    @field:b_2("finish_time")
    val finishTime: Long,
    @field:b_2("round_num")
    val roundNum: Int,
    @field:b_2("finish_count")
    val finishCount: Int,
    @field:b_2("total_count")
    val totalCount: Int
) : java.io.Serializable {
    /**
     * Only a finishStatus of exactly 1 counts as finished; 0, 2 or any other value reads as
     * unfinished.
     */
    fun isFinish() = finishStatus == 1
}
