/*
 * Groups UserAnswer objects under the questions JSON key, together with a start time.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class BatchUserAnswer(
    @SerializedName("questions")
    val answers: ArrayList<UserAnswer>
){
    /**
     * Declared in the body, so it starts at 0 and the data class equals and hashCode ignore it.
     */
    @SerializedName("start_time")
    var startTime: Long = 0
    override fun toString(): String {
        return "BatchUserAnswer(answers=$answers)"
    }
}
