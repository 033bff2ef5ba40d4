/*
 * Gson-mapped course with its subject id, issue count, user course and a user course task id.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Course(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("subject_id")
    val subjectId: Long,
    @SerializedName("issue_count")
    val issueCount: Int,
    @SerializedName("user_course")
    val userCourse: UserCourse,
    @SerializedName("user_course_task_id")
    val userCourseTaskId: Long,
)
