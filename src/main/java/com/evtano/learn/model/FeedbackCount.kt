/*
 * Pairs an id and a name with a count, all parsed from the JSON keys of the same names. equals and
 * hashCode use all three fields, so two entries with the same id and name but different counts are
 * unequal.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField

data class FeedbackCount(
        @JsonField("id")
        val id: Long,
        @JsonField("name")
        val name: String,
        @JsonField("count")
        val count: Int) {
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + count
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FeedbackCount) {
            return false
        }
        if (id != other.id) return false
        if (name != other.name) return false
        if (count != other.count) return false
        return true
    }

}
