package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs today's statistics with the all-time totals.
 */
data class QuizSummary(
    @b_2("today")
    val today: QuizStat,
    @b_2("total")
    val total: QuizStat,
)
