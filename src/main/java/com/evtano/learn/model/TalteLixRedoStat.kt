package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * 错题练习统计
 */
data class TalteLixRedoStat(
  @b_2("question_count")
  val questionCount: Int,
  @b_2("correct_question_count")
  val correctCount: Int,
  @b_2("error_question_count")
  val errorCount: Int,
  @b_2("redo_count")
  val redoCount: Int,
  @b_2("total_duration")
  val duration: Long
) : Serializable
