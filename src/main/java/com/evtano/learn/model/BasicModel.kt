/*
 * Serializable id and name pair read from JSON.
 */
package com.evtano.learn.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class BasicModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String
): Serializable {
    /**
     * Only the name comes out, so string templates and concatenation show just the name.
     */
    override fun toString(): String {
        return name
    }
}
