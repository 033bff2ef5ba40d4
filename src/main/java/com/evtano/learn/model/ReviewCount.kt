package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Renaming reviewCount leaves its key, review_count, unchanged, because the annotation fixes it.
 */
data class ReviewCount(
    @field:b_2("review_count")
    val reviewCount: Int
)
