package com.evtano.learn.model

import x7.b_2

/**
 * Count of questions still waiting to be redone.
 */
data class RedoCount(
    @b_2("to_redo_count") val toRedoCount: Int,
)
