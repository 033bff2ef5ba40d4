package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Ranked question set with its answer list.
 */
data class RankQuestion(
    @b_2("answer_list")
    val answerList:List<Int>,
    @b_2("questions")
    val questions:List<Question>
)
