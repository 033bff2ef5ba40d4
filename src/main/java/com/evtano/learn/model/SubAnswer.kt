package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

/**
 * 子問題答案データ
 *
 * @property number 子問題番号
 * @property answer 答案
 */
data class SubAnswer(
    @field:SerializedName("number") val number: Int,
    @field:SerializedName("answer") val answer: String = ""
) {
    /** 得点 */
    var score: Float = 0f
    /** 得点可能な点数 */
    var totalScore: Float = 0f

    /** 弱点フラグ */
    @SerializedName("weak")
    var weak: Boolean = false
    /** 正誤 -1: 未判定, 1: 正解, 0: 不正解 */
    @SerializedName("correct")
    private var correct = -1

    /** 答案が正解しているかどうか */
    val isCorrect: Boolean
        get() = correct == 1

    /**
     * 正誤を設定する
     */
    fun setCorrect(correct: Boolean) {
        // Stored as 1 or 0 so the serialized value keeps -1 for an unjudged answer.
        this.correct = if (correct) 1 else 0
    }
}
