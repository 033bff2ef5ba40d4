/*
 * Per-subject card statistics parsed from JSON, where the key total_count lands in times. The
 * round fields sit outside the constructor, so an object built in code starts them at false and 0.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonName

data class SubjectCardStat(@JsonName("id") val id: Long,
                           @JsonName("name") var name: String,
                           @JsonName("count")val count: Int,
                           @JsonName("total_count")val times: Int,
                           @JsonName("duration")val duration: Long) {
    //是否新一轮
    @JsonName("is_new_round") var isNewRound: Boolean = false
    //一轮
    @JsonName("round_num") var roundNum: Int = 0
    //再答次数
    @JsonName("again_count") var againCount: Int = 0
}
