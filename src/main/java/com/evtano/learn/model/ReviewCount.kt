/*
 * Holds a single review count, read by Gson from the "review_count" key.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class ReviewCount(
    @field:SerializedName("review_count")
    val reviewCount: Int
)
