package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class UserSkill(
    @b_2("id") val id: Long,
    @b_2("correct_question_count") val correctQuestionCount: Int,
    @b_2("error_question_count") val errorQuestionCount: Int,
    @b_2("do_question_count") val doQuestionCount: Int,
    @b_2("status") val status: Int,
    @b_2("status_name") val statusName: String,
    @b_2("reset_count") val resetCount: Int,
    @b_2("skill") val skill: Skill?
) : Serializable {
    /**
     * Status codes used for status; the serialized value is the raw integer, so these numbers must
     * match what the server sends.
     */
    companion object {
        const val SKILL_STATUS_INIT = 0
        const val SKILL_STATUS_DOING = 1
        const val SKILL_STATUS_TODO = 2
        const val SKILL_STATUS_NOT_MASTERED = 3
        const val SKILL_STATUS_MASTERED = 4
    }
}
