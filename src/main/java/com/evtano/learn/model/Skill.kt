package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Skill(
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("description") val description: String,
        @field:SerializedName("percent") val percent: Int,
        @field:SerializedName("question_count") val questionCount: Int,
        @field:SerializedName("continuous") val continuous: Int,
        @field:SerializedName("error_continuous") val errorContinuous: Int,
        @field:SerializedName("tip") var tip: String,
        @field:SerializedName("user_skill") var userSkill: UserSkill?
) : Serializable {

    @SerializedName("outline_id")
    var outlineId: Long = 0

    @SerializedName("subject_id")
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
