package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * One day's quiz statistics keyed by a numeric date id.
 */
data class QuizStatDaily(
    @b_2("date_id")
    val dateId: Long,
    @b_2("values")
    val values: QuizStat,
)
