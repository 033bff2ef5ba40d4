package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * explanation is nullable, so callers must handle a word with no explanation list.
 */
data class CnWord(
    @b_2("word")
    val word: String,
    @b_2("explanation")
    val explanation: List<Explanation>?,
)
