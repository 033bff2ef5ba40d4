/*
 * Pairs a Gson-parsed read-aloud record with client-side state for a multi-type list. itemType
 * reuses the server's type, so the adapter picks a layout per record. The playback, count and
 * current-item flags and the attached evaluation result are mutable fields outside the
 * constructor. The derived getters read through repeatResult and fall back to not passed, a score
 * of 0 and null text until a result is set.
 */
package com.evtano.learn.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class RepeatRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("number") val number: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("outline_knowledge_sentence") val sentence: Sentence,
    @SerializedName("url") val url: String,
    /**
     * 朗读句子的 id
     */
    @SerializedName("outline_knowledge_sentence_id") val sentenceId: Long,
    @SerializedName("repeat_id") val repeatId: Long,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("update_time") val updateTime: Long,
) : MultiItemEntity {

    var repeatResult: RepeatResult? = null

    /**
     * 录音播放中
     */
    var played = false

    /**
     * 朗读次数
     */
    var repeatCount = 0

    /**
     * 是否为当前条目
     */
    var isCurrent = false

    override val itemType: Int
        get() = type

    val isPassed
        get() = repeatResult?.pass == true

    val score
        get() = repeatResult?.evaluateScore ?: 0f

    val repeatText
        get() = repeatResult?.repeatText

    val evaluateResultDetail: String?
        get() = repeatResult?.evaluateResultDetail
}
