package com.evtano.learn.model

import com.chad.library.adapter.base.entity.MultiItemEntity as a_2

import com.google.gson.annotations.SerializedName as b_2

data class Conversation(
    @b_2("id")
    val id: Long,
    @b_2("type")
    val type: Int,
    @b_2("content")
    var content: String,
    @b_2("url")
    val url: String,
    @b_2("is_answer")
    val isAnswer: Boolean,
    @b_2("is_user")
    val isUser: Boolean,
    @b_2("is_finish")
    var isFinish: Boolean,
    @b_2("score")
    val score: Float,
    @b_2("create_time")
    val createTime: Long,
    @b_2("reset_count")
    val resetCount: Int,
    @b_2("uuid")
    val uuid: String,
    @b_2("extra")
    val extra: ConversationExtra,
    @b_2("parse")
    val parse: String?,
    @b_2("question_id")
    val questionId: Long?,
    @b_2("prompt_template_name")
    val promptTemplateName: String?,
    @b_2("prompt_template_params")
    val promptTemplateParams: PromptTemplateParams?,
) : a_2 {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it and
     * copy() resets it to false.
     */
    var resend = false

    /**
     * Only two item types exist: FROM_USER when isUser is true, otherwise FROM_AI.
     */
    override val itemType: Int get() {
        return if (isUser) FROM_USER else FROM_AI
    }

    /**
     * A blank or null parse gives just content; otherwise parse, a dashed separator line, then
     * content, e.g. "p\n--------\nc".
     */
    val contentAndParse: String get() {
        if (parse != null && !parse.isBlank()) {
            return parse + "\n--------\n" + content
        }

        return content
    }

    companion object {
        /**
         * Values stored in type; this class itself never reads type.
         */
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
