/*
 * Holds one exam question record as Gson reads it: its question, paper entry, answer, timing,
 * marking state and scores, including per-sub-question lists.
 */
package com.evtano.learn.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * The sub_questions key fills subAnswers; answerUrl, subQuestionScores and scoreList are the only
 * nullable fields.
 */
data class ExamQuestion(
    @SerializedName("id")
    val id: Long,
    @SerializedName("code")
    val code: Int,
    @SerializedName("source")
    val source: String,
    @SerializedName("question")
    val question: Question,
    @SerializedName("paper_question")
    val paperQuestion: PaperQuestion,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("is_mark")
    val isMark: Int,
    @SerializedName("mark_time")
    val markTime: Long,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("answer_url")
    val answerUrl: String?,
    @SerializedName("is_pending")
    val isPending: Boolean,
    @SerializedName("correct")
    val correct: Int = -1,
    @SerializedName("total_score")
    val totalScore: Float,
    @SerializedName("score")
    val score: Float,
    @SerializedName("sub_questions")
    val subAnswers: ArrayList<SubAnswer>,
    @SerializedName("correct_list")
    val correctList: List<Int>,
    @SerializedName("sub_question_scores")
    val subQuestionScores: List<Float>?,
    @SerializedName("score_list")
    val scoreList: List<Float>?
) {
    /**
     * Only the value 1 counts as correct; the default -1 and every other value return false.
     */
    fun isCorrect(): Boolean {
        return correct == 1
    }
}
