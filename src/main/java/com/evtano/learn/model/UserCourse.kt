package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

data class UserCourse(
    @b_2("id") val id: Long,
    @b_2("user_id") val userId: Long,
    @b_2("subject_id") val subjectId: Long,
    @b_2("course_id") val courseId: Long,
    @b_2("avg_score") val avgScore: Float,
    @b_2("scores") val scores: List<Float>,
    @b_2("reset_count") val resetCount: Int,
    @b_2("status") val status: Int,
    @b_2("status_name") val statusName: String,
    @b_2("update_time") val updateTime: Long,
    @b_2("course_record_id") val courseRecordId: Long,
    @b_2("is_answer") val hasAnswer: Boolean,
) {
    /**
     * Status 2 counts as finished; any other value does not.
     */
    val isFinish: Boolean
        get() = status == 2

    val avgScoreStr: String
        get() {
            val eInt = avgScore.toInt()
            // A whole-number score prints with no decimals, e.g. 85.0 gives "85" while 85.25 gives
            // "85.3"; format uses the default locale, so the separator may be a comma.
            val scoreStr = if (avgScore - eInt == 0f) {
                "${eInt}"
            } else {
                "%.1f".format(avgScore)
            }
            return scoreStr
        }
}
