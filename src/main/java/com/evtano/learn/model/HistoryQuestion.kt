/*
 * Represents an answer the user previously submitted, parsed from JSON, and rebuilds it as a
 * UserAnswer. buildUserAnswer carries over the answer text, correctness, answer URL and
 * sub-answers. equals and hashCode compare all twelve constructor properties, including the nested
 * question and sub-answer list.
 */
package com.evtano.learn.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonField

data class HistoryQuestion(
    @JsonField("id")
    val id: Long,
    @JsonField("answer")
    val answer: String?,
    @JsonField("answer_url")
    val answerUrl: String?,
    @JsonField("code")
    val code: Int,
    @JsonField("correct")
    val correct: Int,
    @JsonField("question")
    val question: Question,
    @JsonField("question_id")
    val questionId: Long,
    @JsonField("score")
    val score: Float,
    @JsonField("subject_id")
    val subjectId: Long,
    @JsonField("create_time")
    val createTime: Long,
    @JsonField("update_time")
    val updateTime: Long,
    @JsonField("sub_questions")
    val subAnswers: ArrayList<SubAnswer>?
) {
    /**
     * The UserAnswer is keyed by questionId, not by this record's id. A null answer becomes an
     * empty string.
     */
    fun buildUserAnswer(): UserAnswer {
        val answer = UserAnswer(this.questionId, this.answer ?: "")
        // Only correct == 1 marks the answer correct; 0, negative values or any other number give
        // false.
        answer.setCorrect(this.correct == 1)
        answer.answerUrl = this.answerUrl
        answer.subAnswers = this.subAnswers
        return answer
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryQuestion) return false

        if (id != other.id) return false
        if (answer != other.answer) return false
        if (answerUrl != other.answerUrl) return false
        if (code != other.code) return false
        if (correct != other.correct) return false
        if (question != other.question) return false
        if (questionId != other.questionId) return false
        // Float values are compared with compareTo, which orders floats totally. NaN therefore
        // equals NaN and 0.0f differs from -0.0f, which matches Float.hashCode used below.
        if (score.compareTo(other.score) != 0) return false
        if (subjectId != other.subjectId) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (subAnswers != other.subAnswers) return false

        return true
    }

    /**
     * Folds each field in declaration order with factor 31. Nullable fields add 0 when null, and
     * the Int fields code and correct are added directly.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (answer?.hashCode() ?: 0)
        result = 31 * result + (answerUrl?.hashCode() ?: 0)
        result = 31 * result + code
        result = 31 * result + correct
        result = 31 * result + question.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + subjectId.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + (subAnswers?.hashCode() ?: 0)
        return result
    }

}
