/*
 * Gson-mapped level of a subject, carrying the records listed under it.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonKey

data class Level(
  @JsonKey("id")
  val id: Long,
  @JsonKey("name")
  val name: String,
  @JsonKey("records")
  val records: List<LevelRecord>,
  @JsonKey("subject_id")
  val subjectId: Long
)
