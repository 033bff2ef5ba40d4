/*
 * Carries credentials decoded by Gson from snake_case keys; expiration stays an unparsed string
 * here.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("access_key_id")
          val accessKeyId: String,
    @SerializedName("access_key_secret")
          val accessKeySecret: String,
    @SerializedName("expiration")
          val expiration: String,
    @SerializedName("security_token")
          val securityToken: String,
)
