/*
 * Gson model of learning and review statistics: distinct item counts, repeat totals and durations
 * for each activity, plus overall totals.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

/**
 * learnedTimes reads total_learned_count and reviewedTimes reads total_reviewed_count, so these
 * Kotlin names differ from their JSON keys.
 */
data class CardStat(
    @SerializedName("learned_count")
    val learnedCount: Int,
    @SerializedName("total_learned_count")
    val learnedTimes: Int,
    @SerializedName("learned_duration")
    val learnedDuration: Long,
    @SerializedName("reviewed_count")
    val reviewedCount: Int,
    @SerializedName("total_reviewed_count")
    val reviewedTimes: Int,
    @SerializedName("reviewed_duration")
    val reviewedDuration: Long,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("total_duration")
    val totalDuration: Long,
)
