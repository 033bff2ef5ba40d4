package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Count of questions still waiting to be redone.
 */
data class RedoCount(
    @b_2("to_redo_count") val toRedoCount: Int,
)
