/*
 * Gson-bound pair of a pronunciation string and its list of value strings.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Explanation(
    @SerializedName("pronunciation")
    val pronunciation: String,
    @SerializedName("values")
    val values: List<String>
)
