package com.evtano.learn.model

import json.JsonField

/**
 * Holds a grade and term as numbers; Long fields accept any integer size.
 */
data class Term(
    @JsonField("grade") val grade: Long,
    @JsonField("term") val term: Long,
)
