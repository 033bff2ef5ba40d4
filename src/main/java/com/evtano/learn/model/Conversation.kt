/*
 * Gson-mapped chat message that doubles as a multi-item adapter entity. Its view type depends on
 * isUser alone, while type holds one of the MSG_* codes. content and isFinish are the only mutable
 * constructor fields.
 */
package com.evtano.learn.model

import com.chad.library.adapter.base.entity.MultiItemEntity

import com.google.gson.annotations.SerializedName

data class Conversation(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("content")
    var content: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("is_answer")
    val isAnswer: Boolean,
    @SerializedName("is_user")
    val isUser: Boolean,
    @SerializedName("is_finish")
    var isFinish: Boolean,
    @SerializedName("score")
    val score: Float,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("reset_count")
    val resetCount: Int,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("extra")
    val extra: ConversationExtra,
    @SerializedName("parse")
    val parse: String?,
    @SerializedName("question_id")
    val questionId: Long?,
    @SerializedName("prompt_template_name")
    val promptTemplateName: String?,
    @SerializedName("prompt_template_params")
    val promptTemplateParams: PromptTemplateParams?,
) : MultiItemEntity {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var resend = false

    override val itemType: Int get() {
        // Returns FROM_USER (1) for user messages, else FROM_AI (2).
        return if (isUser) FROM_USER else FROM_AI
    }

    val contentAndParse: String get() {
        // A null or blank parse returns content alone; parse "A" with content "B" gives
        // "A\n--------\nB".
        if (parse != null && !parse.isBlank()) {
            return parse + "\n--------\n" + content
        }

        return content
    }

    /**
     * FROM_USER and FROM_AI reuse the numbers of MSG_TEXT and MSG_IMAGE, so item types and message
     * codes must be kept apart.
     */
    companion object {
        const val MSG_DEFAULT = 0
        const val MSG_TEXT = 1
        const val MSG_IMAGE = 2
        const val MSG_VIDEO = 3
        const val MSG_AUDIO = 4
        const val MSG_GPT = 5

        const val MSG_GPT_PROMPT = 6
        const val MSG_REPEAT = 7

        //itemType
        const val FROM_USER = 1
        const val FROM_AI = 2
    }
}
