/*
 * Wraps a Question as a multi-type list item whose view type is its question type id, with results
 * read from an optional SubAnswer.
 */
package com.evtano.learn.model

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

class SubQuiz(question: Question) : BaseQuiz(question), ItemTypeProvider {

    override val itemType = question.questionTypeId
    var subAnswer : SubAnswer? = null

    /**
     * Reads false until a subAnswer is set.
     */
    val isCorrect:Boolean get() = subAnswer?.isCorrect ?: false
    val subAnswerText:String? get() = subAnswer?.answer
}
