package com.evtano.learn.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b_2

data class ExamQuestion(
    @b_2("id")
    val id: Long,
    @b_2("code")
    val code: Int,
    @b_2("source")
    val source: String,
    @b_2("question")
    val question: Question,
    @b_2("paper_question")
    val paperQuestion: PaperQuestion,
    @b_2("duration")
    val duration: Int,
    @b_2("is_mark")
    val isMark: Int,
    @b_2("mark_time")
    val markTime: Long,
    @b_2("answer")
    val answer: String,
    @b_2("answer_url")
    val answerUrl: String?,
    @b_2("is_pending")
    val isPending: Boolean,
    @b_2("correct")
    val correct: Int = -1,
    @b_2("total_score")
    val totalScore: Float,
    @b_2("score")
    val score: Float,
    @b_2("sub_questions")
    val subAnswers: ArrayList<SubAnswer>,
    @b_2("correct_list")
    val correctList: List<Int>,
    @b_2("sub_question_scores")
    val subQuestionScores: List<Float>?,
    @b_2("score_list")
    val scoreList: List<Float>?
) {
    /**
     * Only 1 counts as correct; the default -1 and any other value count as not correct.
     */
    fun isCorrect(): Boolean {
        return correct == 1
    }
}
