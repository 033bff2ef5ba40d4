package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only tomorrow's count is held; the key stays tomorrow_review_count whatever the property is
 * called.
 */
data class ReviewStat(
    @field:b_2("tomorrow_review_count")
    val tomorrowReviewCount: Int
)
