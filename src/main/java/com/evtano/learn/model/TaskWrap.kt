/*
 * Gson-mapped pair of a task summary and the user_tasks list.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonField

data class TaskWrap(
    @JsonField("summary") val summary: TaskSummary,
    @JsonField("user_tasks") val tasks: List<Task>,
)
