/*
 * Gson-mapped result of a ranking answer: optional change text, answer list and the user's rank.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class RankAnswerResult(
    @SerializedName("change")
    val change:String?,
    @SerializedName("answer_list")
    val answerList:List<Int>,
    @SerializedName("user_rank")
    val userRank:RankWrap
)
