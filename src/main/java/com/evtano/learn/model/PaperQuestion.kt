/*
 * Gson-mapped scoring entry for one paper question, with a float score and a list of sub-question
 * scores.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class PaperQuestion(
    @SerializedName("id")
    val id: Long,
    @SerializedName("code")
    val code: Int,
    @SerializedName("score")
    val score: Float,
    @SerializedName("sub_question_scores")
    val subQuestionScores: List<Float>
) {
}
