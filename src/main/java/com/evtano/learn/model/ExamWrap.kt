package com.evtano.learn.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * finishStatus and isMarkStatus stay private, and callers read them only as booleans through
 * isFinish and isMark.
 */
data class ExamWrap(
    @b_2("id")
    val id: Long,
    @b_2("exam")
    val exam: Exam,
    @b_2("paper")
    val paper: Paper,
    @b_2("subject")
    val subject: BasicModel,
    @b_2("stat")
    val stat: ExamStat,
    @b_2("error_question_count")
    val errorQuestionCount: Int,
    @b_2("score")
    val score: Float,
    @b_2("total_duration")
    val totalDuration: Long,
    @b_2("total_score")
    val totalScore: Int,
    @b_2("finish_status")
    private val finishStatus: Int,
    @b_2("finish_time")
    val finishTime: Long,
    @b_2("is_mark")
    private val isMarkStatus: Int,
    @b_2("mark_time")
    val markTime: Long,
) : Serializable {

    /**
     * Only the value 1 counts as finished, and zero or any other code reads as false.
     */
    val isFinish: Boolean
        get() = finishStatus == 1

    val isMark: Boolean
        get() = isMarkStatus == 1

    val scoreStr: String
        get() {
            return if ((score - score.toInt()) == 0f) {
                "${score.toInt()}"
            } else {
                "%.1f".format(score)
            }
        }

}
