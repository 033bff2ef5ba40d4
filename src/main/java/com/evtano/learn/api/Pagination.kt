/*
 * Paging fields from the server; DEF_LIMIT gives a default page size of 10.
 */
package com.evtano.learn.api

import com.google.gson.annotations.SerializedName

data class Pagination(
        @SerializedName("limit")
        val limit: Int,
        @SerializedName("offset")
        val offset: Int,
        @SerializedName("rows_found")
        val rowsFound: Int
) {
    companion object {
        const val DEF_LIMIT = 10
    }
}
