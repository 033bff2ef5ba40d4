/*
 * Gson-bound statistics for one exam: gpt and normal question scores with their totals, question
 * counts by outcome, average and maximum score, user count, position and the question list. Six
 * string getters apply one rule to the float scores: whole values print without decimals, others
 * with one decimal place, recomputed on each read.
 */
package com.evtano.learn.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Score fields arrive as floats because answers can earn part marks, while totalScore and the
 * question counts are whole numbers. Each field is bound to its wire name through SerializedName, so renaming
 * a property needs no change to the payload.
 */
data class ExamStat(
    @SerializedName("gpt_question_score")
    val gptQuestionScore: Float,
    @SerializedName("gpt_question_total_score")
    val gptQuestionTotalScore: Float,
    @SerializedName("normal_question_score")
    val normalQuestionScore: Float,
    @SerializedName("normal_question_total_score")
    val normalQuestionTotalScore: Float,
    @SerializedName("question_count")
    val questionCount: Int,
    @SerializedName("correct_question_count")
    val correctQuestionCount: Int,
    @SerializedName("error_question_count")
    val errorQuestionCount: Int,
    @SerializedName("pending_question_count")
    val pendingQuestionCount: Int,
    @SerializedName("avg_score")
    val avgScore: Float,

    @SerializedName("max_score")
    val maxScore: Float,
    @SerializedName("total_score")
    val totalScore: Int,
    @SerializedName("user_count")
    val userCount: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("questions")
    val questions: MutableList<ExamQuestion>

) : Serializable {

    /**
     * Whole-number check: subtracting the truncated value leaves 0f only when there is no
     * fraction, so 90.0 gives "90" and 87.5 gives "87.5".
     */
    val maxScoreStr: String
        get() {
            return if ((maxScore - maxScore.toInt()) == 0f) {
                "${maxScore.toInt()}"
            } else {
                "%.1f".format(maxScore)
            }
        }

    val avgScoreStr: String
        get() {
            // %.1f rounds to one place in the default locale, so 72.46 shows as "72.5", and some
            // locales use a comma separator.
            return if ((avgScore - avgScore.toInt()) == 0f) {
                "${avgScore.toInt()}"
            } else {
                "%.1f".format(avgScore)
            }
        }

    val normalTotalStr: String
        get() {
            // Values beyond Int range clamp in toInt, so the difference is nonzero and they take
            // the one-decimal branch.
            return if ((normalQuestionTotalScore - normalQuestionTotalScore.toInt()) == 0f) {
                "${normalQuestionTotalScore.toInt()}"
            } else {
                "%.1f".format(normalQuestionTotalScore)
            }
        }

    val gptTotalStr: String
        get() {
            return if ((gptQuestionTotalScore - gptQuestionTotalScore.toInt()) == 0f) {
                "${gptQuestionTotalScore.toInt()}"
            } else {
                "%.1f".format(gptQuestionTotalScore)
            }
        }
    val normalScoreStr: String
        get() {
            // NaN converts to 0, and NaN minus 0 is NaN, which never equals 0f, so NaN is
            // formatted rather than printed as an integer.
            return if ((normalQuestionScore - normalQuestionScore.toInt()) == 0f) {
                "${normalQuestionScore.toInt()}"
            } else {
                "%.1f".format(normalQuestionScore)
            }
        }

    val gptScoreStr: String
        get() {
            // Negatives follow the same path because toInt truncates toward zero: -2.5 leaves -0.5
            // and is formatted.
            return if ((gptQuestionScore - gptQuestionScore.toInt()) == 0f) {
                "${gptQuestionScore.toInt()}"
            } else {
                "%.1f".format(gptQuestionScore)
            }
        }
}
