/*
 * Summarizes task progress and a continuous-days count parsed from JSON.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonName

data class TaskSummary(
    @JsonName("continuous_days") val continuousDays: Int,
    @JsonName("finish_count") val finishCount: Int,
    @JsonName("total_count") val totalCount: Int,
    @JsonName("task_status") val taskStatus: Int
) {
    fun isFinish(): Boolean {
        // Only status 3 counts as finished.
        return taskStatus == 3
    }

    fun getTodoCount(): Int {
        // Tasks left to do, so 10 total with 4 finished gives 6.
        return totalCount - finishCount
    }
}
