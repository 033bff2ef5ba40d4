/*
 * Progress report for one knowledge item, mapped by Gson. The constructor fixes its identity and
 * status, and the mutable result fields are filled in afterward.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class KnowledgeStatus (
    @SerializedName("knowledge_id")
    val knowledgeId: Long,
    @SerializedName("status")
    val status: String,
    @SerializedName("error_code")
    val errorCode: Int
) {
    @SerializedName("duration")        var duration: Int = 0
    @SerializedName("mistake_count")   var mistakeCount: Int = 0
    @SerializedName("error_index")     var errorIndex: String? = null
    /**
     * Private with no setter, so every instance built in code carries "answer".
     */
    @SerializedName("mode")            private val mode: String = "answer"
    /**
     * -1 marks no grading, matching Input.correct.
     */
    @SerializedName("correct")         var correct: Int = -1
    @SerializedName("answer")          var answer: String? = ""
    @SerializedName("answer_url")      var answerUrl: String? = ""

    /**
     * Mode is left out of this text.
     */
    override fun toString(): String {
        var string = "knowledgeId=$knowledgeId,status=$status,errorCode=$errorCode,correct=$correct,"
        string += "answer=$answer,answerUrl=$answerUrl,duration=$duration,mistakeCount=$mistakeCount,errorIndex=$errorIndex"
        return string
    }
}
