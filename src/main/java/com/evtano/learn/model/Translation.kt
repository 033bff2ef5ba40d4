package com.evtano.learn.model

import json.JsonField

/**
 * One translation: part-of-speech label with its translated value.
 */
data class Translation(
    @JsonField("pos") val pos: String,
    @JsonField("value") val value: String,
)
