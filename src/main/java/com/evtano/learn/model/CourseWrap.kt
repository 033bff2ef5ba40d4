package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

data class CourseWrap(
  @field:b_2("course")
  val course: Course,
  @field:b_2("user_course")
  val userCourse: UserCourse,
  @field:b_2("course_record")
  val courseRecord: CourseRecord,
  @field:b_2("question")
  val question: Question? = null,
  @field:b_2("user_question")
  val historyAnswer: HistoryQuestion? = null
) {
  fun hasAnswer(): Boolean {
    // An answer counts when the text, the answer URL or the sub-answers are present. Blank text or
    // a blank URL alone does not count.
    return historyAnswer != null &&
            (!historyAnswer.answer.isNullOrBlank() || !historyAnswer.answerUrl.isNullOrBlank() || !historyAnswer.subAnswers.isNullOrEmpty())
  }

  /**
   * 是否有练习题
   */
  fun hasQuestion(): Boolean {
    // A question whose id is zero or negative counts as having no exercise.
    return question != null && question.id > 0
  }
}
