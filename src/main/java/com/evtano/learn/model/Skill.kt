package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

data class Skill(
        @field:b_2("id") val id: Long,
        @field:b_2("name") val name: String,
        @field:b_2("description") val description: String,
        @field:b_2("percent") val percent: Int,
        @field:b_2("question_count") val questionCount: Int,
        @field:b_2("continuous") val continuous: Int,
        @field:b_2("error_continuous") val errorContinuous: Int,
        @field:b_2("tip") var tip: String,
        @field:b_2("user_skill") var userSkill: UserSkill?
) : Serializable {

    @b_2("outline_id")
    var outlineId: Long = 0

    @b_2("subject_id")
    var subjectId: Long = 0

    /**
     * 用户在该知识点下需要答对多少题才能通过
     */
    val passCount: Int get() {
        // The error threshold applies only once the user has errored or reset in this skill and
        // the skill defines a positive errorContinuous; otherwise the normal continuous count is
        // required.
        if (userSkill != null && errorContinuous > 0 && (userSkill!!.errorQuestionCount > 0 || userSkill!!.resetCount > 0)) {
            return errorContinuous
        }
        return continuous
    }

    /** The user's state in the skill as the quiz page sets it (the same as userSkill). */
    var UKEY: UserSkill?
        get() = userSkill
        set(value) {
            userSkill = value
        }

    /** The quiz page's title for the skill, and the skill's plain title. */
    @Transient
    var skillName: String? = null
    @Transient
    var title: String? = null
}
