package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds its records alongside the user's own progress on this repeat.
 */
data class Repeat(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("subject_id") val subjectId: Long,
    @b_2("records") val records: List<RepeatRecord>,
    @b_2("user_repeat") val userRepeat: UserRepeat,
)
