/*
 * Models a sentence with its text, translation and parse, and an audio clip located by audioUrl
 * with integer start and end offsets.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Sentence(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("translation")
    val translation: String,
    @field:SerializedName("parse")
    val parse: String,
    @field:SerializedName("audio_start")
    val audioStart: Int,
    @field:SerializedName("audio_end")
    val audioEnd: Int,
    @field:SerializedName("audio_url")
    val audioUrl: String
)
