/*
 * Holds four optional text fields that Gson reads and writes under snake_case JSON keys; each
 * defaults to null.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class PromptTemplateParams(
    @SerializedName("english_sentence") var englishSentence: String? = null,
    @SerializedName("whole_text") var wholeText: String? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("copy_text") var copyText: String? = null,
)
