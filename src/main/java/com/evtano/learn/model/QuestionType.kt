/*
 * Describes a question type group, with its code, name, question count, total score and exam
 * questions, read by Gson and Serializable.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuestionType(
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: Int,
    @SerializedName("name") val name: String,
    @SerializedName("question_count") val questionCount: Int,
    @SerializedName("total_score") val totalScore: Float,
    @SerializedName("questions") val questions: List<ExamQuestion>,
) : Serializable {

    val totalScoreStr: String
        get() = if (totalScore == totalScore.toInt().toFloat()) {
            totalScore.toInt().toString()
        } else {
            String.format("%.1f", totalScore)
        }

}
