/*
 * Checks that RedoStat's three counts map to snake_case JSON keys, both when Gson reads the object
 * and when it writes it back.
 */
package com.evtano.learn.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A model read from the server's JSON takes each field from its annotated JSON name, not from the
 * Kotlin property name.
 */
class GsonFieldNamesTest {

    @Test
    fun redoStatIsReadAndWrittenUnderItsJsonNames() {
        val gson = Gson()
        val stat = gson.fromJson(
            """{"do_question_count":12,"correct_question_count":9,"error_question_count":3}""",
            RedoStat::class.java
        )
        assertEquals(RedoStat(12, 9, 3), stat)

        // The property names are not the JSON names: such keys are not read.
        val byPropertyNames = gson.fromJson(
            """{"doQuestionCount":12,"correctQuestionCount":9,"errorQuestionCount":3}""",
            RedoStat::class.java
        )
        // Gson skips the camelCase keys as unknown, so all three ints keep their default of 0.
        assertEquals(RedoStat(0, 0, 0), byPropertyNames)

        // Writing uses the same annotated names in declaration order, so the output equals the
        // input text character for character.
        assertEquals(
            """{"do_question_count":12,"correct_question_count":9,"error_question_count":3}""",
            gson.toJson(stat)
        )
    }
}
