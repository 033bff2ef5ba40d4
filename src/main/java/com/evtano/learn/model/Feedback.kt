/*
 * Holds one feedback record parsed from JSON by Gson and turns it into a short text summary. The
 * constructor properties come from the JSON keys. The hand-written equals and hashCode use exactly
 * those constructor properties, so they stay consistent with each other. The mutable body fields
 * are left out of both. toString builds three lines: the subject with its question or knowledge
 * id, then the client and user names, then the creation time formatted from seconds.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField
import app.util.DateFormatUtils

data class Feedback(@JsonField("client")
                    val client: BasicModel,
                    @JsonField("user")
                    val user: BasicModel,
                    @JsonField("question_id")
                    val questionId: Long?,
                    @JsonField("knowledge_id")
                    val knowledgeId: Long?,
                    @JsonField("subject")
                    val subject: BasicModel,
                    @JsonField("reason")
                    val reason: String,
                    @JsonField("question")
                    val question: Question?,
                    @JsonField("knowledge")
                    val knowledge: Knowledge?,
                    @JsonField("create_time")
                    val createTime: Long,
                    @JsonField("suspend_reason")
                    val suspendReason: String,
                    @JsonField("suspend_status")
                    val suspendStatus: Int) {
    /**
     * Named values for suspendStatus: none, success and fail.
     */
    companion object {
        const val SUSPEND_STATUS_NONE = 0
        const val SUSPEND_STATUS_SUCCESS = 1
        const val SUSPEND_STATUS_FAIL = -1
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore them, and two
     * feedbacks that differ only here still compare equal.
     */
    var hasConvert: Boolean = false
    var text: String = ""
    var imageUrl: String = ""

    /**
     * Folds each constructor property in declaration order with factor 31. Null ids or objects
     * contribute 0, so objects that equals treats as equal always hash equally.
     */
    override fun hashCode(): Int {
        var result = client.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + (questionId?.hashCode() ?: 0)
        result = 31 * result + (knowledgeId?.hashCode() ?: 0)
        result = 31 * result + subject.hashCode()
        result = 31 * result + reason.hashCode()
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (knowledge?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        result = 31 * result + suspendReason.hashCode()
        // suspendStatus is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + suspendStatus
        return result
    }

    /**
     * Checks the same eleven properties as hashCode and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Feedback) {
            return false
        }
        if (client != other.client) return false
        if (user != other.user) return false
        if (questionId != other.questionId) return false
        if (knowledgeId != other.knowledgeId) return false
        if (subject != other.subject) return false
        if (reason != other.reason) return false
        if (question != other.question) return false
        if (knowledge != other.knowledge) return false
        if (createTime != other.createTime) return false
        if (suspendReason != other.suspendReason) return false
        if (suspendStatus != other.suspendStatus) return false
        return true
    }

    /**
     * For subject "Math" with id 5 and questionId 12, the first line reads "Math\t#5-12".
     */
    override fun toString(): String {
        val str = StringBuilder()
                .append(subject.name).append('\t')
                .append("#${subject.id}-")
        // If both ids are set they are joined with no separator, so 12 and 7 give "#5-127". If
        // both are null the line ends in "#5-".
        if (questionId != null) {
            str.append(questionId)
        }
        if (knowledgeId != null) {
            str.append(knowledgeId)
        }

        str.append('\n')

        str.append(client.name).append('\t')
                .append(user.name)
                .append('\n')

        // createTime is in seconds
        str.append(DateFormatUtils.format(1000 * createTime, "yyyy-MM-dd HH:mm"))

        return str.toString()
    }

}
