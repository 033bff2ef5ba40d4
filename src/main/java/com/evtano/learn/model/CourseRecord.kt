package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All five fields are non-null, so every value must be supplied.
 */
data class CourseRecord (
  @b_2("id")
  val id: Long,
  //课程类型
  @b_2("type_name")
  val typeName: String,
  //类型id
  @b_2("type")
  val type: Int,
  @b_2("content")
  val content: String,
  @b_2("url")
  val url: String
)
