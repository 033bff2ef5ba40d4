/*
 * Holds a skip list and groups of equivalent words from JSON, and checks input lowercased in the
 * default locale.
 */
package com.evtano.learn.model

import java.util.Locale

import com.google.gson.annotations.SerializedName

data class SkipWord(
        @field:SerializedName("skip") val skip: List<String>,
        @field:SerializedName("homo") val homo: List<List<String>>
) {

    fun isHomo(word1: String, word2: String): Boolean {
        for (array in homo) {
            // Both words must be in one group, and stored entries must already be lowercase to
            // match.
            if (array.indexOf(word1.lowercase(Locale.getDefault())) >= 0
                    && array.indexOf(word2.lowercase(Locale.getDefault())) >= 0) {
                return true
            }
        }

        return false
    }

    fun isSkip(word: String): Boolean {
        return skip.indexOf(word.lowercase(Locale.getDefault())) >= 0
    }
}
