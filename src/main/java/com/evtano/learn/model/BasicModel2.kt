/*
 * Same id and name pair as BasicModel, but with a String id.
 */
package com.evtano.learn.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class BasicModel2(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
): Serializable {
    /**
     * String conversion yields only the name, leaving out the id.
     */
    override fun toString(): String {
        return name
    }
}
