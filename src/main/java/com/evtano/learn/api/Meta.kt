package com.evtano.learn.api

import x7.SerializedName

/**
 * Status code and message returned with an API reply.
 */
data class Meta(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String
)
