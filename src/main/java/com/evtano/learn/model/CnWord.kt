package com.evtano.learn.model

import x7.b_2

/**
 * explanation is nullable, so callers must handle a word with no explanation list.
 */
data class CnWord(
    @b_2("word")
    val word: String,
    @b_2("explanation")
    val explanation: List<Explanation>?,
)
