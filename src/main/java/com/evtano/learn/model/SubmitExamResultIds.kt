package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

/** What a submitted exam answers with: the ids the exam's report is opened by. */
data class SubmitExamResultIds(
    @SerializedName("id")
    val id: Long,
    @SerializedName("library_course")
    val libraryCourse: BasicModel?,
    @SerializedName("learning_program_id")
    val learningProgramId: Long?
)
