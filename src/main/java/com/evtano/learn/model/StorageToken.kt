package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Upload credentials and target for a storage bucket; expire carries the server's expiry value.
 */
data class StorageToken(
        @field:b_2("bucket")
        val bucket: String,
        @field:b_2("callback_body")
        val callbackBody: String,
        @field:b_2("callback_url")
        val callbackUrl: String,
        @field:b_2("credentials")
        val credentials: Credentials,
        @field:b_2("dir")
        val dir: String,
        @field:b_2("expire")
        val expire: Long,
        @field:b_2("host")
        val host: String
)
