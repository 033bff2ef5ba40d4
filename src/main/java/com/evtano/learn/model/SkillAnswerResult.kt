package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * 解答题目后，返回用户知识点信息
 */
data class SkillAnswerResult(
        @field:b_2("skill") val skill: Skill,
        @field:b_2("user_skill") val userSkill: UserSkill
)
