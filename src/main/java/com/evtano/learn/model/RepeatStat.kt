package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property reads from the snake_case key named in its b_2 annotation, not its Kotlin name.
 */
data class RepeatStat(
    @field:b_2("duration")
    val duration: Long,
    @field:b_2("correct_word_count")
    val correctWordCount: Int,
    @field:b_2("total_word_count")
    val totalWordCount: Int,
    @field:b_2("score")
    val score: Float
)
