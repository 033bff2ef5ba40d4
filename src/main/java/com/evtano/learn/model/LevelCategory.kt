package com.evtano.learn.model

import json.JsonKey

/**
 * Groups levels under one category label.
 */
data class LevelCategory(
  @JsonKey("category")
  val category: String,
  @JsonKey("levels")
  val levels: List<Level>
)
