package com.evtano.learn.model

import x7.b_2

/**
 * Pairs one pronunciation with its list of values.
 */
data class Explanation(
    @b_2("pronunciation")
    val pronunciation: String,
    @b_2("values")
    val values: List<String>
)
