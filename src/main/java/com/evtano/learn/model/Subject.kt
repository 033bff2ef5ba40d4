/*
 * Holds one subject parsed from JSON by Gson, with the user's subject data and a count, and is
 * Serializable so it can be passed whole between components. Its companion maps the fixed subject
 * ids to book icons.
 */
package com.evtano.learn.model

import com.evtano.learn.R
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

data class Subject(
    @JsonName("id") val id: Long,
    @JsonName("name") val name: String,
    @JsonName("user_subject") val userSubject: UserSubject,
    @JsonName("count") val count: Int
): Serializable {
    companion object {
        const val SUBJECT_CHINESE = 1L
        const val SUBJECT_MATH = 2L
        const val SUBJECT_ENGLISH = 3L
        const val SUBJECT_POLITICS = 4L
        const val SUBJECT_HISTORY = 5L
        const val SUBJECT_PHYSICS = 6L
        const val SUBJECT_CHEMISTRY = 7L
        const val SUBJECT_GEOGRAPHY = 8L
        const val SUBJECT_BIOLOGY = 9L
        const val SUBJECT_OTHER = 99L

        /**
         * Maps a subject id to its drawable. Any id other than 1 to 9, including SUBJECT_OTHER
         * (99), falls to ic_book_common, so getIcon(99) and getIcon(10) give the same icon.
         */
        fun getIcon(subjectId: Long): Int {
            return when (subjectId) {
                SUBJECT_CHINESE -> R.drawable.ic_book_chinese
                SUBJECT_MATH -> R.drawable.ic_book_math
                SUBJECT_ENGLISH -> R.drawable.ic_book_english
                SUBJECT_POLITICS -> R.drawable.ic_book_politics
                SUBJECT_HISTORY -> R.drawable.ic_book_history
                SUBJECT_PHYSICS -> R.drawable.ic_book_physics
                SUBJECT_CHEMISTRY -> R.drawable.ic_book_chemistry
                SUBJECT_GEOGRAPHY -> R.drawable.ic_book_geography
                SUBJECT_BIOLOGY -> R.drawable.ic_book_biology
                else -> R.drawable.ic_book_common
            }
        }
    }
}
