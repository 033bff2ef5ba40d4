/*
 * Gson-mapped, serializable outline path node carrying id, name, root flag, priority and subject,
 * like Outline but without children, attached materials or progress.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Path(@SerializedName("description") val description: String, @SerializedName("id") val id: Long, @SerializedName("is_root") val isRoot: Boolean, @SerializedName("name") val name: String, @SerializedName("priority") val priority: Int, @SerializedName("subject_id") val subjectId: Long) : Serializable
