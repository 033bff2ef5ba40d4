package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike ConversationWrap, userCourse here is non-null.
 */
data class Course(
    @b_2("id")
    val id: Long,
    @b_2("name")
    val name: String,
    @b_2("subject_id")
    val subjectId: Long,
    @b_2("issue_count")
    val issueCount: Int,
    @b_2("user_course")
    val userCourse: UserCourse,
    @b_2("user_course_task_id")
    val userCourseTaskId: Long,
)
