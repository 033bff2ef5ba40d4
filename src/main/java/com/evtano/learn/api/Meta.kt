/*
 * Status code and message carried with an API reply.
 */
package com.evtano.learn.api

import com.google.gson.annotations.SerializedName

data class Meta(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String
)
