package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response payload for a batch of questions; each field maps from the snake_case JSON key in its
 * annotation.
 */
data class QuestionWrap(
    @b_2("questions") val questions: List<Question>,
    @b_2("skill") val skill: Skill,
    @b_2("user_skill") val userSkill: UserSkill,
    @b_2("outline") val outline: Outline,
    @b_2("total_question_count") val totalQuestionCount: Int,
)
