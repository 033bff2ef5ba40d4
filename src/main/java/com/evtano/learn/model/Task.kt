/*
 * Describes one task from JSON with its type, progress counts, finish status and TaskExtra
 * details. The has checks look at ids inside extra to tell which related records are present, and
 * getAvgScore and getTodoInfo turn these fields into display text.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonName

data class Task(
    @JsonName("task_type") val taskType: String,
    @JsonName("task_name") val taskName: String,
    @JsonName("task_count") val taskCount: Int,
    @JsonName("finish_count") val finishCount: Int,
    @JsonName("finish_status") val finishStatus: Int,
    @JsonName("extra") val extra: TaskExtra
) {
    companion object {
        const val TASK_TYPE_LEARN = "learn" //学习
        const val TASK_TYPE_COURSE = "course" //巩固
        const val TASK_TYPE_SKILL = "skill" //变式
        const val TASK_TYPE_RANK = "rank" //排行榜任务
        const val TASK_TYPE_REDO = "redo" //再答
        const val TASK_TYPE_REVIEW = "review" //复习
        const val TASK_TYPE_REPEAT = "repeat" //巩固
    }

    /**
     * Only finishStatus 1 counts as finished; every other value reads as unfinished.
     */
    fun isFinish(): Boolean {
        return finishStatus == 1
    }

    fun hasUserRank(): Boolean {
        // A rank counts as present when its rank type id holds any non-whitespace text.
        return !this.extra.userRank.rankType.id.isBlank()
    }

    fun hasCourse(): Boolean {
        return this.extra.course.id > 0
    }

    fun hasSkill(): Boolean {
        return this.extra.skill.id > 0
    }

    fun hasRepeat(): Boolean {
        return this.extra.repeat.id > 0
    }

    fun getAvgScore(): String? {
        return extra.let {
            // Returns null when no user course is linked, meaning its id is 0 or less.
            if (it.userCourse.id > 0) {
                val avgScore = it.userCourse.avgScore
                // Whole scores drop the decimal, so 85.0 gives "85", while 85.46 goes through
                // one-decimal formatting in the default locale and gives "85.5".
                if (avgScore - avgScore.toInt() == 0f) {
                    avgScore.toInt().toString()
                } else {
                    String.format("%.1f", avgScore)
                }
            } else {
                null
            }
        }
    }

    fun getTodoInfo(): String {
        // Rank tasks show progress, so 2 finished of 5 gives "2/5"; skill, course and repeat show
        // nothing, and any other type shows only taskCount.
        return when (taskType) {
            TASK_TYPE_RANK -> "$finishCount/$taskCount"
            TASK_TYPE_SKILL -> ""
            TASK_TYPE_COURSE -> ""
            TASK_TYPE_REPEAT -> ""
            else -> taskCount.toString()
        }
    }
}
