/*
 * Holds a Gson-mapped LaTeX recognition result with an error flag and message.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonKey

data class LeTeXRecognize(
    @JsonKey("latex")
    val latex: String,
    @JsonKey("isError")
    val isError: Boolean,
    @JsonKey("errorMessage")
    val errorMessage: String
)
