package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

/**
 * 错题记录
 */
data class ErrorQuestion(
  @SerializedName("error_count")
  val errorCount: Int,
  @SerializedName("error_time")
  val errorTime: Long,
  @SerializedName("question")
  val question: Question,
  @SerializedName("user_question")
  val userAnswer: UserAnswer
)
