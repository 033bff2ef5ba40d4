/*
 * Holds a user's progress record for a course, mapped from JSON through the SerializedName keys,
 * and derives a finished flag and a display string for the average score.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class UserCourse(
    @SerializedName("id") val id: Long,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("subject_id") val subjectId: Long,
    @SerializedName("course_id") val courseId: Long,
    @SerializedName("avg_score") val avgScore: Float,
    @SerializedName("scores") val scores: List<Float>,
    @SerializedName("reset_count") val resetCount: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("status_name") val statusName: String,
    @SerializedName("update_time") val updateTime: Long,
    @SerializedName("course_record_id") val courseRecordId: Long,
    @SerializedName("is_answer") val hasAnswer: Boolean,
) {
    val isFinish: Boolean
        get() = status == 2

    val avgScoreStr: String
        get() {
            val eInt = avgScore.toInt()
            // Whole averages print without decimals, so 85.0 gives "85" while 85.5 gives "85.5";
            // the other case uses "%.1f" in the default locale.
            val scoreStr = if (avgScore - eInt == 0f) {
                "${eInt}"
            } else {
                "%.1f".format(avgScore)
            }
            return scoreStr
        }
}
