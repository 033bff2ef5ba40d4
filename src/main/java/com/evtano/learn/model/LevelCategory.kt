/*
 * Gson-mapped named category grouping a list of levels.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonKey

data class LevelCategory(
  @JsonKey("category")
  val category: String,
  @JsonKey("levels")
  val levels: List<Level>
)
