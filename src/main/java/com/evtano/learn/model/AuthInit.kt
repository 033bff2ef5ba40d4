/*
 * Gson model whose single user key maps to a User object.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class AuthInit(
    @SerializedName("user")
    val user: User
)
