/*
 * Holds one conversation message. Its content and type (default 1) drive data-class equality, and
 * the remaining optional fields map to their JSON keys.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class UserConversation(
    @SerializedName("content") val content: String,
    @SerializedName("type") val type: Int = 1,
) {
    @SerializedName("uuid")
    var uuid : String? = null
    @SerializedName("url")
    var url : String? = null
    @SerializedName("question_id")
    var questionId : Long? = null
    @SerializedName("prompt_template_name")
    var promptTemplateName : String? = null
    @SerializedName("prompt_template_params")
    var promptTemplateParams : PromptTemplateParams? = null
}
