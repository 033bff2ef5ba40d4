/*
 * Bundles a course, the user's progress, its record, and an optional practice question with the
 * user's earlier answer; Gson leaves those two null when absent.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class CourseWrap(
  @field:SerializedName("course")
  val course: Course,
  @field:SerializedName("user_course")
  val userCourse: UserCourse,
  @field:SerializedName("course_record")
  val courseRecord: CourseRecord,
  @field:SerializedName("question")
  val question: Question? = null,
  @field:SerializedName("user_question")
  val historyAnswer: HistoryQuestion? = null
) {
  fun hasAnswer(): Boolean {
    // Any one of answer text, answer URL or a non-empty sub-answer list counts; blank strings do
    // not.
    return historyAnswer != null &&
            (!historyAnswer.answer.isNullOrBlank() || !historyAnswer.answerUrl.isNullOrBlank() || !historyAnswer.subAnswers.isNullOrEmpty())
  }

  /**
   * 是否有练习题
   */
  fun hasQuestion(): Boolean {
    return question != null && question.id > 0
  }
}
