/*
 * Describes one exam question that Gson fills from snake_case JSON keys and that can nest child
 * questions of the same class in subQuestions. Implementing Serializable lets a whole Question,
 * nested children included, go through Java serialization. Constructor properties come from JSON.
 * Properties declared in the body have no key annotations and start from their initializers.
 */
package com.evtano.learn.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Question(
    // 题目id
    @SerializedName("id") val id: Long,
    @SerializedName("file_url") val fileUrl: String?,
    // 音频url
    @SerializedName("audio_url") val audioUrl: String?,
    // 选择题options
    @SerializedName("options") val options: List<String>?,
    // 答案
    @SerializedName("answer") var answer: String,
    // 解析
    @SerializedName("origin_parse") var originParse: String,
    @SerializedName("parse") var parse: String,
    // 科目Id
    @SerializedName("subject_id") val subjectId: Long,
    // 科目名称
    @SerializedName("subject_name") var subjectName: String?,
    // 标题
    @SerializedName("title") var title: String,
    @SerializedName("question_type") val questionType: QuestionType?,
    @SerializedName("question_type_id") val questionTypeId: Int,
    @SerializedName("number") val number: Int,
    @SerializedName("sub_questions") val subQuestions: List<Question>?,
    @SerializedName("extra") val extra: String?,
    @SerializedName("is_gpt") val isGpt: Boolean
) : Serializable {
    var code: String? = null
    // 原始答案
    var originAnswer = ""
    var bigImages: String? = null
    var imageUrls: ArrayList<String>? = null
    // 填空
    var fillBlanks: ArrayList<FillBlank>? = null
    // 是否存在解析
    fun hasParse() = !parse.isBlank() || !originParse.isBlank()

    var outline: Outline? = null

    /**
     * True only when questionTypeId equals TYPE_HANDWRITING (35). The nested questionType object
     * is not consulted.
     */
    val isHandwriting get() = (questionTypeId == QuestionExt.TYPE_HANDWRITING)
}
