package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both counts are separate fields and are not derived from the size of questions.
 */
data class ErrorQuestionWrap(
  @b_2("error_questions")
  val questions: List<ErrorQuestion>,
  @b_2("redo_count")
  val redoCount: Int,
  @b_2("to_redo_count")
  val toRedoCount: Int
)
