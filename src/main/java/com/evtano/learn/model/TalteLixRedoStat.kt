package com.evtano.learn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 错题练习统计
 */
data class TalteLixRedoStat(
  @SerializedName("question_count")
  val questionCount: Int,
  @SerializedName("correct_question_count")
  val correctCount: Int,
  @SerializedName("error_question_count")
  val errorCount: Int,
  @SerializedName("redo_count")
  val redoCount: Int,
  @SerializedName("total_duration")
  val duration: Long
) : Serializable
