/*
 * Holds learning totals for a card group parsed from JSON. learnedTimes is read from
 * total_learned_count, while learnedCount is read from learned_count. equals and hashCode cover
 * all three fields.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField

data class GroupCardStat(
    @JsonField("learned_count")
    val learnedCount: Int,
    @JsonField("total_learned_count")
    val learnedTimes: Int,
    @JsonField("total_duration")
    val totalDuration: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupCardStat) return false

        if (learnedCount != other.learnedCount) return false
        if (learnedTimes != other.learnedTimes) return false
        if (totalDuration != other.totalDuration) return false

        return true
    }

    /**
     * totalDuration is a Long, so it is folded in through hashCode, while the two Ints are added
     * directly.
     */
    override fun hashCode(): Int {
        var result = learnedCount
        result = 31 * result + learnedTimes
        result = 31 * result + totalDuration.hashCode()
        return result
    }

}
