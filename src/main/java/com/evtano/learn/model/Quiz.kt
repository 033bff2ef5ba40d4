/*
 * Wraps one Question with the learner's mutable answer state, so quiz pages can format choices,
 * decide whether an answer is complete, and hand correctness checks and answer rendering to
 * AnswerFormatter. Callers set userAnswer, and isFinishAnswer, isCorrect and getUserAnswerText all
 * read it back. The JvmName properties expose the same checks as properties without clashing with
 * the same-named methods on the JVM. Because the class is Serializable, every field it holds must
 * itself be serializable for the object to serialize.
 */
package com.evtano.learn.model

import android.content.Context
import answer.AnswerFormatter
import java.io.Serializable

class Quiz(question: Question) : BaseQuiz(question), Serializable {

    /**
     * errorCount and errorTime stay null until a caller sets them, so null is distinct from zero
     * here.
     */
    var errorCount: Int? = null
    var pass: Boolean = false
    var userAnswer: UserAnswer? = null
    var historyAnswer: UserAnswer? = null
    var errorTime: Long? = null
    var redoOffline: Boolean = false

    /**
     * Builds one line per option, e.g. options [x, y] give getChoicePrefix(0) + ". x<br/>" +
     * getChoicePrefix(1) + ". y<br/>", and returns null when options is null or empty.
     */
    fun getFormatOptions(): String? {
        if (question.options.isNullOrEmpty())
            return null
        val options = question.options
        val formatOptions = StringBuffer()
        options?.forEachIndexed { i, option ->
            formatOptions.append(QuestionExt.getChoicePrefix(i))
            formatOptions.append(". ")
            formatOptions.append(option)
            formatOptions.append("<br/>")
        }
        return formatOptions.toString()
    }

    fun isCorrect(): Boolean {
        // Stays false until hasCheck, inherited from BaseQuiz, is set, whatever the answer; after
        // that AnswerFormatter decides.
        return hasCheck && isCorrect(question, userAnswer)
    }

    fun getUserAnswerText(): String? {
        return userAnswer?.answer
    }

    fun inputErrorHint(errorType: Long, answer: String): Boolean {
        // Returns true only for error types 3 and 99.
        return errorType == 3L || errorType == 99L
    }

    fun isFillBlank(): Boolean {
        // Types 3 and 5 both count as fill-in-the-blank.
        return question.questionTypeId == 3 || question.questionTypeId == 5
    }

    fun isMulti(): Boolean {
        // Type 5 is never multi even when it has sub-questions, so isFinishAnswer checks it by its
        // plain answer text.
        if (question.questionTypeId == 5) {
            return false
        }
        return !question.subQuestions.isNullOrEmpty()
    }

    fun isHandwriting(): Boolean {
        return question.isHandwriting
    }

    fun isGpt(): Boolean {
        return question.isGpt
    }

    // The same checks as properties, as the quiz pages read them.
    @get:JvmName("userAnswerTextValue") val userAnswerText: String? get() = getUserAnswerText()
    @get:JvmName("isCorrectValue") val isCorrect: Boolean get() = isCorrect()
    @get:JvmName("isFillBlankValue") val isFillBlank: Boolean get() = isFillBlank()
    @get:JvmName("isMultiValue") val isMulti: Boolean get() = isMulti()
    @get:JvmName("isHandwritingValue") val isHandwriting: Boolean get() = isHandwriting()
    @get:JvmName("isGptValue") val isGpt: Boolean get() = isGpt()

    override fun toString(): String {
        val subjectNameBuider = StringBuilder()
        if (!question.subjectName.isNullOrEmpty()) {
            subjectNameBuider.append(question.subjectName).append(" ")
        }
        // Gives for example "Math Choice #7-42", or drops the subject prefix when subjectName is
        // null or empty; a null questionType appends "null".
        return subjectNameBuider.append(question.questionType?.name)
            .append(" #")
            .append(question.subjectId)
            .append("-")
            .append(question.id).toString()
    }

    /**
     * An answer is finished only when its branch's input is present: multi needs one non-blank
     * sub-answer per sub-question, types 3 and 11 need every ❗-separated part non-blank, type 35
     * needs a draw path, and any other type needs non-blank answer text.
     */
    fun isFinishAnswer(): Boolean {
        if (isMulti()) {
            // isMulti guarantees non-empty sub-questions, so a null userAnswer or subAnswers
            // yields null here and fails the count check.
            if (question.subQuestions?.size != userAnswer?.subAnswers?.size) {
                return false
            }
            val finish = userAnswer?.subAnswers?.all {
                !it.answer.isBlank()
            } ?: false
            if (!finish) {
                return false
            }
        } else if (question.questionTypeId == 3 || question.questionTypeId == 11) {

            // Example: "a❗❗b" splits into [a, "", b] and fails on the blank middle part; split
            // never returns an empty list, so the empty check only catches a null answer.
            val userSplitAnswers = userAnswer?.answer?.split("❗")
            if (userSplitAnswers.isNullOrEmpty()) {
                return false
            } else {
                //答案都有
                val needInput = userSplitAnswers.all {
                    !it.isBlank()
                }
                if (!needInput) {
                    return false
                }
            }
        } else if (question.questionTypeId == 35) {
            val uploadPathEmpty =
                !userAnswer?.drawPath.isNullOrBlank()
            if (!uploadPathEmpty) {
                return false
            }
        } else {
            if (userAnswer?.answer.isNullOrBlank()) {
                return false
            }
        }

        return true
    }

    /**
     * Both overloads only delegate to AnswerFormatter; isCorrect() uses the Question overload.
     */
    fun isCorrect(knowledge: Knowledge, answer: String): Boolean {
        return AnswerFormatter.isCorrectKnowledge(knowledge, answer)
    }

    fun isCorrect(question: Question, answer: UserAnswer?): Boolean {
        return AnswerFormatter.isCorrectQuestion(question, answer)
    }

    fun buildUserAnswer(
        context: Context,
        correctAnswerText: String,
        isAnalysisUserAnswer: Boolean
    ): CharSequence {
        return AnswerFormatter.userAnswerText(context, correctAnswerText, isAnalysisUserAnswer)
    }

    fun buildCorrectAnswer(context: Context, correctAnswerText: String): CharSequence {
        return AnswerFormatter.correctAnswerText(context, correctAnswerText)
    }
}
