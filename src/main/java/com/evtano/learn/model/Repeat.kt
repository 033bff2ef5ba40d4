/*
 * Describes a read-aloud exercise within a subject as parsed by Gson, carrying its records and the
 * user's progress on it.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Repeat(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("subject_id") val subjectId: Long,
    @SerializedName("records") val records: List<RepeatRecord>,
    @SerializedName("user_repeat") val userRepeat: UserRepeat,
)
