/*
 * Carries one answer to a question. The question id and answer text come from the constructor.
 * Grading results, scores, local image paths and sub-question answers are mutable body properties
 * set afterwards, so equals and hashCode compare only questionId and answer. Correctness is an int
 * code read through isCorrect and written through setCorrect, and toString writes the main fields
 * as multi-line text.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

//对用户答案提交
data class UserAnswer(
    @SerializedName("question_id") val questionId: Long,
    @SerializedName("answer") val answer: String = ""
) {
    // 答案预览图合并后的文件保存路径
    var mergePath: String? = null

    // 批改算法返回的批改结果
    @SerializedName("correct_list")
    var correctList: List<Int>? = null

    @SerializedName("score_list")
    var scoreList: List<Float>? = null

    // 已鉴定批改状态的批改结果
    @SerializedName("correct")
    var correct: Int = -1

    // 批改算法返回的错着的序号
    @SerializedName("error_index")
    var errorIndex: String? = null

    var bgPath: String? = null
    var fgPath: String? = null

    // 当题目为多个小题时，储存数据用
    // number = 小题号，以roman number为标准，i,ii,iii等
    // answer = ui扫面到的手写体
    // weak = 是否有很弱
    // correct，是否正确
    @SerializedName("sub_questions")
    var subAnswers: ArrayList<SubAnswer>? = null

    // 手写答案在 Bitmap 程序里展示结果时使用，取的是 Bitmap 的 localPath
    var displayAnswer: String? = null

    // 目前此属性为本地属性
    var subTotalScores: List<Float>? = null

    // 手写笔迹绘制的数据
    var drawPath: String? = null

    @SerializedName("weak")
    var weak: Boolean = false

    @SerializedName("unreadable")
    var unreadable: Boolean = false

    @SerializedName("score")
    var score: Float = 0.0f
    var totalScore: Float = 0.0f

    // 公式图片，app 写入本地地址，之后进行上传处理
    @SerializedName("answer_url")
    var answerUrl: String? = null

    @SerializedName("duration")
    var duration: Int? = null

    // 标记我的错題：1=标记，0=取消标记
    @SerializedName("is_mark")
    var isMark: Int? = null
        /**
         * Code outside this class cannot assign isMark. It stays null unless deserialization fills
         * it.
         */
        private set

    /**
     * Only 1 counts as correct, so the initial -1 (not yet graded) and 0 both return false.
     */
    fun isCorrect() = correct == 1

    /**
     * The JVM getter is renamed because the property's default getter, isCorrect(), would clash
     * with the function above.
     */
    @get:JvmName("isCorrectValue") val isCorrect: Boolean get() = isCorrect()

    fun setCorrect(correct: Boolean) {
        // Maps true to 1 and false to 0, so after this call correct is never the initial -1.
        this.correct = if (correct) 1 else 0
    }

    override fun toString(): String {
        val buffer = StringBuffer()
        buffer.appendLine("#$questionId,duration=[$duration],answer=[$answer],answerUrl=[$answerUrl],")
        buffer.appendLine("correct=[$correct],correctList=[$correctList],errorIndex=[$errorIndex],")
        buffer.appendLine("bgPath=[$bgPath],")
        buffer.appendLine("fgPath=[$fgPath],")
        buffer.appendLine("mergePath=[$mergePath]")
        // Adds one line per sub-answer in list order. A null list adds nothing.
        subAnswers?.forEach {
            buffer.appendLine("sub={number=[${it.number}],answer=[${it.answer}],weak=[${it.weak}],correct=[${it.isCorrect}]}")
        }
        return buffer.toString()
    }
}
