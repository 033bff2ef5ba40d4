/*
 * Gson-mapped response bundle in which every field is nullable, so any part may be absent.
 * Conversations are read from the user_course_conversations key.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class ConversationWrap(
    @SerializedName("course")
    val course: Course?,
    @SerializedName("course_record")
    val courseRecord: CourseRecord?,
    @SerializedName("user_course")
    val userCourse: UserCourse?,
    @SerializedName("user_course_conversations")
    val conversations: List<Conversation>?,
    @SerializedName("chats")
    val chats: List<Conversation>?,
)
