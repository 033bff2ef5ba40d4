/*
 * Holds a user's subject and book settings, which Gson reads from snake_case JSON keys.
 */
package com.evtano.learn.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A book counts as set only when the book object has an id above zero; bookId alone is not
 * checked.
 */
data class UserSubject(
    @SerializedName("subject") var subject: BasicModel?,
    @SerializedName("subject_id") var subjectId: Long,
    @SerializedName("book") var book: Book?,
    @SerializedName("grade") var grade: Int?,
    @SerializedName("book_id") var bookId: Long?,
    @SerializedName("knowledge_date_limit") var knowledgeDateLimit: Int?,
    @SerializedName("knowledge_limit") var knowledgeLimit: Int?,
) : Serializable {
    /**
     * 用户是否安装了课本
     */
    fun hasSetupBook(): Boolean = (book?.id ?: 0L) > 0L

}
