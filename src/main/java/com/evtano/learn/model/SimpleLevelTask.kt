/*
 * Identifies a level task by type and name plus its subject, book, level, course and repeat ids,
 * each read from its snake_case key.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class SimpleLevelTask(
    @field:SerializedName("type") val type: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("subject_id") val subjectId: Long,
    @field:SerializedName("book_id") val bookId: Long,
    @field:SerializedName("level_id") val levelId: Long,
    @field:SerializedName("course_id") val courseId: Long,
    @field:SerializedName("repeat_id") val repeatId: Long
)
