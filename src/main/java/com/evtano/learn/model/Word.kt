/*
 * Holds a word with its US and UK pronunciations, its translations and an optional learning task,
 * which Gson reads from JSON.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class Word(
    @SerializedName("word") val word: String,
    @SerializedName("audio_us") val audioUs: String?,
    @SerializedName("pronunciation_us") val pronunciationUs: String?,
    @SerializedName("audio_uk") val audioUk: String?,
    @SerializedName("pronunciation_uk") val pronunciationUk: String?,
    @SerializedName("translation") val translation: List<Translation>?,
    @SerializedName("user_knowledge_task") val task: LearnTask?,
) {
    /**
     * Returns -1 unless a task exists with an id above zero; for example, a task with id 0 gives
     * -1 whatever its type.
     */
    val taskType: Int get() = if (task != null && task.id > 0L) task.type else -1
}
