/*
 * Immutable holder, filled by Gson from JSON keys, for upload settings to a storage host, with
 * credentials, a callback and an expiry value; it has no logic.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class StorageToken(
        @field:SerializedName("bucket")
        val bucket: String,
        @field:SerializedName("callback_body")
        val callbackBody: String,
        @field:SerializedName("callback_url")
        val callbackUrl: String,
        @field:SerializedName("credentials")
        val credentials: Credentials,
        @field:SerializedName("dir")
        val dir: String,
        @field:SerializedName("expire")
        val expire: Long,
        @field:SerializedName("host")
        val host: String
)
