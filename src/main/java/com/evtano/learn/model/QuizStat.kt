/*
 * Gson-mapped quiz totals whose formatters turn counts and duration into display strings in the
 * default locale's number format.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class QuizStat(
    @SerializedName("correct_question_count")
    val correctQuestionCount: Int,
    @SerializedName("error_question_count")
    val errorQuestionCount: Int,
    @SerializedName("question_count")
    val questionCount: Int,
    @SerializedName("duration")
    val duration: Long,
) {

    fun getCorrectRate(): String {

        // Example: 3 correct out of 4 gives "75.00%", and zero questions gives "0.00%" rather than
        // dividing by zero.
        val correctRate = if (questionCount == 0) {
            0f
        } else {
            correctQuestionCount * 100f / questionCount
        }
        return String.format("%.2f%%", correctRate)
    }

    fun getDurationInMin(): String {
        // Example: a duration of 90 gives "1.5".
        return String.format("%.1f", duration / 60f)
    }

    fun getSpeed(): String {
        // Questions per unit of duration, e.g. 10 over 20 gives "0.50"; a zero duration gives
        // "0.00".
        val speed = if (duration == 0L) {
            0f
        } else {
            questionCount.toFloat() / duration.toFloat()
        }
        return String.format("%.2f", speed)
    }
}
