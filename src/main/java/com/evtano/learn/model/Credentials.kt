package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The expiration is kept as a String, so any time check must parse it first.
 */
data class Credentials(
    @b_2("access_key_id")
          val accessKeyId: String,
    @b_2("access_key_secret")
          val accessKeySecret: String,
    @b_2("expiration")
          val expiration: String,
    @b_2("security_token")
          val securityToken: String,
)
