package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All five ids are non-null Longs; type is an Int whose range this class never checks.
 */
data class SimpleLevelTask(
    @field:b_2("type") val type: Int,
    @field:b_2("name") val name: String,
    @field:b_2("subject_id") val subjectId: Long,
    @field:b_2("book_id") val bookId: Long,
    @field:b_2("level_id") val levelId: Long,
    @field:b_2("course_id") val courseId: Long,
    @field:b_2("repeat_id") val repeatId: Long
)
