/*
 * Gson-mapped translation: a pos string paired with its value text.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField

data class Translation(
    @JsonField("pos") val pos: String,
    @JsonField("value") val value: String,
)
