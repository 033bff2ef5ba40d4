/*
 * Gson-mapped word entry pairing a word with an optional list of explanations.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class CnWord(
    @SerializedName("word")
    val word: String,
    @SerializedName("explanation")
    val explanation: List<Explanation>?,
)
