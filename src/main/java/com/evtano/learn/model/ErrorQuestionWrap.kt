/*
 * Wraps a list of error questions with redo and to-redo counts, as decoded by Gson.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class ErrorQuestionWrap(
  @SerializedName("error_questions")
  val questions: List<ErrorQuestion>,
  @SerializedName("redo_count")
  val redoCount: Int,
  @SerializedName("to_redo_count")
  val toRedoCount: Int
)
