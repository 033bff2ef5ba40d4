package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs one pronunciation with its list of values.
 */
data class Explanation(
    @b_2("pronunciation")
    val pronunciation: String,
    @b_2("values")
    val values: List<String>
)
