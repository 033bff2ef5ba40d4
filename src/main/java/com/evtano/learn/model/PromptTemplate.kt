/*
 * Gson-mapped prompt template pairing its content with a list of parameter field names, scoped to
 * a subject.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class PromptTemplate(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("param_fields")
    val paramFields: List<String>,
    @SerializedName("subject_id")
    val subjectId: Long
) {
    /**
     * Compile-time name constants for the question and sentence explanation templates, so each use
     * is inlined.
     */
    companion object {
        const val TEMPLATE_QUESTION = "read_question_explain"
        const val TEMPLATE_SENTENCE = "read_sentence_explain"
    }
}
