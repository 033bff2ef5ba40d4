/*
 * Wraps a Knowledge item with mutable flags for checking, conversion, spell checking and offline
 * redo, plus the user's answer. Correctness checks and answer rendering are handed to
 * AnswerRenderer, an alias of answer.AnswerFormatter. A copy of the knowledge is taken once, at
 * construction.
 */
package com.evtano.learn.model

import android.content.Context
import answer.AnswerFormatter as AnswerRenderer

class Card(val knowledge: Knowledge) {
    var hasCheck = false
    var hasConvert = false
    var hasSpellCheck = false
    var redoOffline = false
    var userAnswer: UserAnswer? = null
    var originalKnowledge = knowledge.copy()

    /**
     * Stays false until hasCheck is set, whatever the answer; a null userAnswer passes null input
     * to the check.
     */
    fun isCorrect() = hasCheck && isCorrect(knowledge, userAnswer?.answer)
    fun isCorrect(knowledge: Knowledge?, input: String?): Boolean =
        AnswerRenderer.isKnowledgeCorrect(knowledge, input)

    fun isCorrect(question: Question?, answer: UserAnswer?): Boolean =
        AnswerRenderer.isQuestionCorrect(question, answer)

    // Error codes 3 and 99 get an input hint
    fun inputErrorHint(errorCode: Long, input: String?): Boolean {
        return when(errorCode){
            3L -> true
            99L -> true
            else -> {
                false
            }
        }
    }

    /**
     * Gives 1 only when isCorrect() holds, so an unchecked card reports 0.
     */
    val correctCode get() = if(isCorrect()) 1 else 0

    override fun toString(): String {
        // A null questionType counts as an empty name through the safe call, so the text starts
        // with a bare # marker.
        return if (knowledge.questionType?.name.isNullOrEmpty()) {
            "#"
        } else {
            "${knowledge.questionType?.name} #"
        } + "${knowledge.subjectId}-${knowledge.id}"
    }

    /**
     * Context may be null and is passed as is.
     */
    fun buildCorrectAnswer(context: Context?, answer: String?): CharSequence {
        return AnswerRenderer.buildCorrectAnswer(context, answer)
    }

    fun buildUserAnswer(context: Context?, answer: String?, hasCheck: Boolean): CharSequence {
        return AnswerRenderer.buildUserAnswer(context, answer, hasCheck)
    }
}
