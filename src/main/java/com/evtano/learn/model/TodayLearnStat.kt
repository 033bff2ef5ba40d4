/*
 * Holds one day's learning and review counts and durations, parsed by Gson from snake_case keys.
 * It formats two pass rates, each dividing a one-correct count by its unique count.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The JSON key fills each field even where names differ: questionTimes reads total_question_count.
 */
data class TodayLearnStat(
    @JsonField("question_count") val questionCount: Int,
    @JsonField("total_question_count") val questionTimes: Int,
    @JsonField("question_duration") val questionDuration: Long,
    @JsonField("learned_count") val learnedCount: Int,
    @JsonField("learned_one_correct_count") val learnedOneCorrectCount: Int,
    @JsonField("reviewed_count") val reviewedCount: Int,
    @JsonField("reviewed_one_correct_count") val reviewedOneCorrectCount: Int,
    @JsonField("total_learned_count") val learnedTimes: Int,
    @JsonField("total_reviewed_count") val reviewedTimes: Int,
    @JsonField("knowledge_duration") val knowledgeDuration: Long,
    @JsonField("total_duration") val totalDuration: Long,
    @JsonField("user_knowledge_task_count") val knowledgeTaskCount: Int,
    @JsonField("user_skill_task_count") val skillTaskCount: Int,
    @JsonField("review_count") val reviewCount: Int,
    @JsonField("to_redo_count") val toRedoCount: Int,
    @JsonField("user_knowledge_review_task_count") val userKnowledgeReviewTaskCount: Int,
    @JsonField("user_knowledge_task_learn_count") val userKnowledgeTaskLearnCount: Int,
    @JsonField("user_skill_review_task_count") val userSkillReviewTaskCount: Int,
    @JsonField("tomorrow_review_count") val tomorrowReviewCount: Int,
    @JsonField("unique_learned_count") val uniqueLearnedCount: Int,
    @JsonField("unique_reviewed_count") val uniqueReviewedCount: Int,
) {
    /**
     * Float division keeps the fraction, so 3 correct of 4 unique gives 75.0 and prints "(75.0%)".
     * A count below 1 becomes 1, which avoids Infinity or NaN. The default locale sets the decimal
     * separator.
     */
    fun learnOncePassRateStr() = String.format("(%.1f%%)",
        100f * learnedOneCorrectCount / if (uniqueLearnedCount < 1) 1 else uniqueLearnedCount)

    /**
     * The review rate uses the same clamp, so 0 correct of 0 unique prints "(0.0%)".
     */
    fun reviewOncePassRateStr() = String.format("(%.1f%%)",
        100f * reviewedOneCorrectCount / if (uniqueReviewedCount < 1) 1 else uniqueReviewedCount)
}
