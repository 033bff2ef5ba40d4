package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * 错题记录
 */
data class ErrorQuestion(
  @b_2("error_count")
  val errorCount: Int,
  @b_2("error_time")
  val errorTime: Long,
  @b_2("question")
  val question: Question,
  @b_2("user_question")
  val userAnswer: UserAnswer
)
