/*
 * Gson-mapped response body that carries a list of questions together with their skill, the user's
 * skill record, the outline and a total question count.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class QuestionWrap(
    @SerializedName("questions") val questions: List<Question>,
    @SerializedName("skill") val skill: Skill,
    @SerializedName("user_skill") val userSkill: UserSkill,
    @SerializedName("outline") val outline: Outline,
    @SerializedName("total_question_count") val totalQuestionCount: Int,
)
