package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Redo totals for questions done, answered correctly and answered wrongly.
 */
data class RedoStat(
    @b_2("do_question_count") val doQuestionCount: Int,
    @b_2("correct_question_count") val correctQuestionCount: Int,
    @b_2("error_question_count") val errorQuestionCount: Int,
)
