/*
 * Gson-bound record of one exam attempt: the exam, paper, subject and its ExamStat, plus this
 * attempt's score, duration and times. Two raw integer flags stay private and are read only
 * through boolean properties.
 */
package com.evtano.learn.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ExamWrap(
    @SerializedName("id")
    val id: Long,
    @SerializedName("exam")
    val exam: Exam,
    @SerializedName("paper")
    val paper: Paper,
    @SerializedName("subject")
    val subject: BasicModel,
    @SerializedName("stat")
    val stat: ExamStat,
    @SerializedName("error_question_count")
    val errorQuestionCount: Int,
    @SerializedName("score")
    val score: Float,
    @SerializedName("total_duration")
    val totalDuration: Long,
    @SerializedName("total_score")
    val totalScore: Int,
    @SerializedName("finish_status")
    private val finishStatus: Int,
    @SerializedName("finish_time")
    val finishTime: Long,
    @SerializedName("is_mark")
    private val isMarkStatus: Int,
    @SerializedName("mark_time")
    val markTime: Long,
) : Serializable {

    /**
     * Only the value 1 counts as finished; 0 or any other code reads as false.
     */
    val isFinish: Boolean
        get() = finishStatus == 1

    val isMark: Boolean
        get() = isMarkStatus == 1

    val scoreStr: String
        get() {
            // Same display rule as ExamStat's score strings: 95.0 shows as "95" and 95.5 as
            // "95.5".
            return if ((score - score.toInt()) == 0f) {
                "${score.toInt()}"
            } else {
                "%.1f".format(score)
            }
        }

}
