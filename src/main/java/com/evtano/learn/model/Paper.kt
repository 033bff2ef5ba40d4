/*
 * Gson-mapped exam paper header with a question count and total score, plus a separately held
 * questions list.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Paper(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("question_count")
    val questionCount: Int,
    @SerializedName("total_score")
    val totalScore: Int,
) : Serializable {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it.
     */
    var questions: List<ExamQuestion>? = null
}
