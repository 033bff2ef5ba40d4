/*
 * Tracks a user's repeat exercise with a mutable status, counts and score, and formats the score
 * and correct rate for display.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class UserRepeat(
    @SerializedName("id") val id: Long,
    @SerializedName("status") var status: Int,
    @SerializedName("status_name") val statusName: String,
    @SerializedName("subject_id") val subjectId: Long,
    @SerializedName("repeat_id") val repeatId: Long,
    @SerializedName("correct_word_count") var correctWordCount: Int,
    @SerializedName("total_word_count") var totalWordCount: Int,
    @SerializedName("score") var score: Float
) {
    var isFinish: Boolean
        get() = status == 2
        /**
         * JvmName keeps this setter from clashing on the JVM with the setFinish function, which it
         * forwards to.
         */
        @JvmName("setFinishStatus") set(value) = setFinish(value)

    val formatScore: String
        get() {
            return "%.1f".format(score)
        }

    val correctRate: String
        get() {
            // The division uses the larger count, so the rate stays at or below 100%, for example
            // 8 of 10 gives "80.0%". If both counts are 0, the result is NaN.
            val maxCount = if (totalWordCount >= correctWordCount) {
                totalWordCount
            } else {
                correctWordCount
            }
            val rate = correctWordCount * 100f / maxCount
            return "%.1f%%".format(rate)
        }

    fun setFinish(f: Boolean) {
        status = if (f) {
            2
        } else {
            1
        }
    }
}
