/*
 * Wraps a LearnTask as a review task with finish state, round number and finished and total
 * counts. Because it implements java.io.Serializable, Java serialization also needs LearnTask to
 * be serializable.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

/**
 * 复习任务.
 */
data class ReviewTaskWrap(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("review_task")
    val reviewTask: LearnTask,
    @field:SerializedName("finish_status")
    val finishStatus: Int,
    @field:SerializedName("finish_time")
    val finishTime: Long,
    @field:SerializedName("round_num")
    val roundNum: Int,
    @field:SerializedName("finish_count")
    val finishCount: Int,
    @field:SerializedName("total_count")
    val totalCount: Int
) : java.io.Serializable {
    /**
     * Only a finishStatus of 1 counts as finished; 0 or any other value returns false.
     */
    fun isFinish() = finishStatus == 1
}
