/*
 * Holds an exam's id, start time and duration as read by Gson, and is Serializable.
 */
package com.evtano.learn.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Exam(
    @SerializedName("id")
    val id: Long,
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("duration")
    val duration: Int,
) : Serializable
