/*
 * Gson-mapped holder for the access_token string of a token response.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField

data class Token(
    @JsonField("access_token") val accessToken: String
)
