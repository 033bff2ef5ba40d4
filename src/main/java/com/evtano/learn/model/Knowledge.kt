/*
 * Gson-mapped knowledge item that also carries client-side fields. Two values are derived from it:
 * a remapped type code and a slash-joined path of non-root names.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Knowledge (
    @SerializedName("id")
    val id: Long,

    @SerializedName("subject_id")
    val subjectId: Long,

    @SerializedName("question_type")
    val questionType: BasicModel?,

    @SerializedName("title")
    var title: String,

    @SerializedName("description")
    var description: String,

    @SerializedName("options")
    val options: List<String>,

    @SerializedName("path")
    private val path: List<Path>?,

    @SerializedName("tip")
    var tip: String,

    @SerializedName("note")
    var note: String,

    @SerializedName("status")
    val status: String?,

    @SerializedName("error_index")
    var errorIndex: String?
) {
    var originDescription: String? = null
    var questionAudio:  String? = null
    var answerAudio:    String? = null
    var fillBlanks: ArrayList<FillBlank>? = null
    /**
     * A missing question type or id gives -1. Id 2 is reported as 11, and every other id passes
     * through, so 5 stays 5.
     */
    val type: Int
        get() = (questionType?.id?.toInt() ?: -1).let {
            if (it == 2) 11
            else it
        }
    /**
     * A path of root, A and B with root flagged gives "A/B". A null or all-root path gives an
     * empty string.
     */
    val pathName: String
        get() {
            val sb = StringBuilder()
            path?.forEach {
                if (!it.isRoot)
                    sb.append("${it.name}/")
            }
            // This removes the trailing slash left by the loop.
            if (sb.endsWith("/"))
                sb.delete(sb.length-1, sb.length)
            return sb.toString()
        }
}
