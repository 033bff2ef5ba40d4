/*
 * Holds only the tomorrow review count, read from "tomorrow_review_count".
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class ReviewStat(
    @field:SerializedName("tomorrow_review_count")
    val tomorrowReviewCount: Int
)
