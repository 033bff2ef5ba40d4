/*
 * Groups the related records a Task may carry, and Task checks their ids to see which are set. The
 * repeat and userRepeat fields reuse the Course and UserCourse types under their own JSON keys.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonName

data class TaskExtra(
    @JsonName("skill") val skill: Skill,
    @JsonName("user_skill") val userSkill: UserSkill,
    @JsonName("user_rank") val userRank: RankWrap,
    @JsonName("course") val course: Course,
    @JsonName("user_course") val userCourse: UserCourse,
    @JsonName("redo_stat") val redoStat: RedoStat,
    @JsonName("review_stat") val reviewStat: ReviewStat,
    @JsonName("subjects") val subjects: List<Subject>,
    @JsonName("repeat") val repeat: Course,
    @JsonName("user_repeat") val userRepeat: UserCourse
)
