/*
 * Gson-mapped grade and term numbers, both read as Long values.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField

data class Term(
    @JsonField("grade") val grade: Long,
    @JsonField("term") val term: Long,
)
