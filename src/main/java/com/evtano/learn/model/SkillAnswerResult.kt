package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

/**
 * 解答题目后，返回用户知识点信息
 */
data class SkillAnswerResult(
        @field:SerializedName("skill") val skill: Skill,
        @field:SerializedName("user_skill") val userSkill: UserSkill
)
