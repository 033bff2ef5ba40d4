/*
 * Base for quiz wrappers around a Question, carrying check and conversion flags.
 */
package com.evtano.learn.model

abstract class BaseQuiz(val question: Question) {
    var hasCheck = false
    var hasConvert = false
    /**
     * Reads question.answer on every access rather than storing a copy.
     */
    val correctAnswer: String get() = question.answer
}
