package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nothing here checks that audioStart is at most audioEnd, nor fixes their unit.
 */
data class Sentence(
    @field:b_2("id")
    val id: Long,
    @field:b_2("text")
    val text: String,
    @field:b_2("translation")
    val translation: String,
    @field:b_2("parse")
    val parse: String,
    @field:b_2("audio_start")
    val audioStart: Int,
    @field:b_2("audio_end")
    val audioEnd: Int,
    @field:b_2("audio_url")
    val audioUrl: String
)
