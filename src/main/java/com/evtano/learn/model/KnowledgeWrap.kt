/*
 * Gson-mapped page of knowledge items together with learn and review progress counters. The last
 * three counts are nullable, so a response may leave them absent.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class KnowledgeWrap (
    @SerializedName("knowledge_list")
    val knowledgeList: List<Knowledge>,
    @SerializedName("learn_count")
    val learnCount: Int,
    @SerializedName("learned_count")
    val learnedCount: Int,
    @SerializedName("review_count")
    val reviewCount: Int,
    @SerializedName("reviewed_count")
    val reviewedCount: Int,
    @SerializedName("total_count")
    val totalCount: Int?,
    @SerializedName("knowledge_limit")
    val knowledgeLimit: Int?,
    @SerializedName("new_learned_count")
    val newLearnedCount: Int?
)
