package com.evtano.learn.model

import json.JsonField

/**
 * Wraps the access token string read from "access_token".
 */
data class Token(
    @JsonField("access_token") val accessToken: String
)
