/*
 * A single-object API payload whose data may be null.
 */
package com.evtano.learn.api

import com.google.gson.annotations.SerializedName

data class Response<T>(
        @SerializedName("data")
        var data: T?
) : ApiResponse()
