/*
 * Gson-mapped key/value pair holding one setting as strings.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
) {
    companion object {
        /**
         * Key string for the ignored-words setting.
         */
        const val KEY_IGNORE_WORDS = "ignore_words"
    }
}
