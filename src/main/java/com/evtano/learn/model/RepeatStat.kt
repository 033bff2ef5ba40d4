package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

/**
 * Each property reads from the snake_case key named in its SerializedName annotation, not its Kotlin name.
 */
data class RepeatStat(
    @field:SerializedName("duration")
    val duration: Long,
    @field:SerializedName("correct_word_count")
    val correctWordCount: Int,
    @field:SerializedName("total_word_count")
    val totalWordCount: Int,
    @field:SerializedName("score")
    val score: Float
)
