/*
 * Gson-mapped ranking question set: a list of integer answers alongside its questions.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class RankQuestion(
    @SerializedName("answer_list")
    val answerList:List<Int>,
    @SerializedName("questions")
    val questions:List<Question>
)
