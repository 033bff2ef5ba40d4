package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

data class Config(
    @b_2("key")
    val key: String,
    @b_2("value")
    val value: String,
) {
    companion object {
        /**
         * Config key whose entry holds the words to ignore.
         */
        const val KEY_IGNORE_WORDS = "ignore_words"
    }
}
