/*
 * Holds one course record as Gson decodes it, mapping snake_case JSON keys such as type_name onto
 * properties.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class CourseRecord (
  @SerializedName("id")
  val id: Long,
  //课程类型
  @SerializedName("type_name")
  val typeName: String,
  //类型id
  @SerializedName("type")
  val type: Int,
  @SerializedName("content")
  val content: String,
  @SerializedName("url")
  val url: String
)
