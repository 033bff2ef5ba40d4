/*
 * Gson-mapped pair of today's stats and all-time quiz stats.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class QuizSummary(
    @SerializedName("today")
    val today: QuizStat,
    @SerializedName("total")
    val total: QuizStat,
)
