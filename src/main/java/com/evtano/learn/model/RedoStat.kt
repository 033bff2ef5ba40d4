/*
 * Gson-parsed tally of questions done, split into how many were correct and how many were wrong.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class RedoStat(
    @SerializedName("do_question_count") val doQuestionCount: Int,
    @SerializedName("correct_question_count") val correctQuestionCount: Int,
    @SerializedName("error_question_count") val errorQuestionCount: Int,
)
