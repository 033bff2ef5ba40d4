/*
 * Holds a user's quiz statistics for one skill, parsed by Gson, and formats the first-attempt
 * accuracy as a percentage string.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class SkillQuizStat(
        /**
         * 做过多少道题（包含重做）
         */
        @field:SerializedName("answer_question_count") val answerQuestionCount: Int,
        /**
         * 做第一遍答对多少题
         */
        @field:SerializedName("first_correct_question_count") val firstCorrectQuestionCount: Int,
        /**
         * 做题耗时
         */
        @field:SerializedName("total_duration") val totalDuration: Long,
        /**
         * 知识点总共有多少道题
         */
        @field:SerializedName("total_question_count") val totalQuestionTimes: Int,
        /**
         * 是否进入重做阶段
         */
        @field:SerializedName("is_reset") val isReset: Boolean,
        /**
         * 重做次数
         */
        @field:SerializedName("reset_count") val resetCount: Int,
) {
    fun getFirstCorrectRate(): String {
        // The divisor is at least 1, so zero answers give 0.00% instead of dividing by zero; 3
        // first-try correct of 4 answered gives 300/4 = 75.00%.
        val rate = (firstCorrectQuestionCount * 100).toFloat() / if (answerQuestionCount < 1) 1 else answerQuestionCount
        return String.format("%.2f%%", rate)
    }
}
