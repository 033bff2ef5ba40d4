/*
 * Gson-parsed wrapper for a single count of questions to redo.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class RedoCount(
    @SerializedName("to_redo_count") val toRedoCount: Int,
)
