package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

data class UserRepeat(
    @b_2("id") val id: Long,
    @b_2("status") var status: Int,
    @b_2("status_name") val statusName: String,
    @b_2("subject_id") val subjectId: Long,
    @b_2("repeat_id") val repeatId: Long,
    @b_2("correct_word_count") var correctWordCount: Int,
    @b_2("total_word_count") var totalWordCount: Int,
    @b_2("score") var score: Float
) {
    var isFinish: Boolean
        get() = status == 2
        @JvmName("setFinishStatus") set(value) = setFinish(value)

    val formatScore: String
        get() {
            return "%.1f".format(score)
        }

    val correctRate: String
        get() {
            // The divisor is the larger of the two counts, so the rate never exceeds 100%, e.g. 12
            // correct of 10 total gives "100.0%"; with both counts zero the result is NaN.
            val maxCount = if (totalWordCount >= correctWordCount) {
                totalWordCount
            } else {
                correctWordCount
            }
            val rate = correctWordCount * 100f / maxCount
            return "%.1f%%".format(rate)
        }

    /**
     * Writes the same status codes isFinish reads: 2 when finished, 1 otherwise.
     */
    fun setFinish(f: Boolean) {
        status = if (f) {
            2
        } else {
            1
        }
    }
}
