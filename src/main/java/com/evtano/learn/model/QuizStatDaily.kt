/*
 * Gson-mapped stats for one day, keyed by the server's date id.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class QuizStatDaily(
    @SerializedName("date_id")
    val dateId: Long,
    @SerializedName("values")
    val values: QuizStat,
)
