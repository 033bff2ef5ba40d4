package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so each part may be absent independently.
 */
data class ConversationWrap(
    @b_2("course")
    val course: Course?,
    @b_2("course_record")
    val courseRecord: CourseRecord?,
    @b_2("user_course")
    val userCourse: UserCourse?,
    @b_2("user_course_conversations")
    val conversations: List<Conversation>?,
    @b_2("chats")
    val chats: List<Conversation>?,
)
