/*
 * Holds a user's progress on one skill as read from JSON, with the nested Skill possibly absent,
 * and implements Serializable.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserSkill(
    @SerializedName("id") val id: Long,
    @SerializedName("correct_question_count") val correctQuestionCount: Int,
    @SerializedName("error_question_count") val errorQuestionCount: Int,
    @SerializedName("do_question_count") val doQuestionCount: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("status_name") val statusName: String,
    @SerializedName("reset_count") val resetCount: Int,
    @SerializedName("skill") val skill: Skill?
) : Serializable {
    /**
     * Names the status values from 0 for initial through 4 for mastered, although no code in this
     * class compares status against them.
     */
    companion object {
        const val SKILL_STATUS_INIT = 0
        const val SKILL_STATUS_DOING = 1
        const val SKILL_STATUS_TODO = 2
        const val SKILL_STATUS_NOT_MASTERED = 3
        const val SKILL_STATUS_MASTERED = 4
    }
}
