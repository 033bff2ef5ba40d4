/*
 * Serializable book record from JSON, linking a book to its subject and outline ids along with
 * grade and term numbers.
 */
package com.evtano.learn.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Book(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("press")
    val press: String,
    @SerializedName("subject_id")
    val subjectId: Long,
    @SerializedName("outline_id")
    val outlineId: Long,
    @SerializedName("grade")
    val grade: Int,
    @SerializedName("term")
    val term: Int
): Serializable {
    /**
     * Joins name and press with a hyphen; for example, name X and press Y give X-Y.
     */
    fun formatName(): String {
        return "$name-$press"
    }
}
