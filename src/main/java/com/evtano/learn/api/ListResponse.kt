/*
 * A paged list payload; isEnd is true when offset 20 plus limit 10 reaches rowsFound 30.
 */
package com.evtano.learn.api

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(
        @SerializedName("data")
        val data: ArrayList<T>,
        @SerializedName("pagination")
        val pagination: Pagination
) : ApiResponse() {
    val isEnd: Boolean get() = pagination.offset + pagination.limit >= pagination.rowsFound
}
