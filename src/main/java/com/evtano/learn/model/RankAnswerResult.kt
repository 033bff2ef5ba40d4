package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Result of a ranked answer submission with the updated user rank.
 */
data class RankAnswerResult(
    @b_2("change")
    val change:String?,
    @b_2("answer_list")
    val answerList:List<Int>,
    @b_2("user_rank")
    val userRank:RankWrap
)
