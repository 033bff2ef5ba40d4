package com.evtano.learn.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Serializable so it can be passed whole, for example in a Bundle.
 */
data class Exam(
    @b_2("id")
    val id: Long,
    @b_2("start_time")
    val startTime: Long,
    @b_2("duration")
    val duration: Int,
) : Serializable
