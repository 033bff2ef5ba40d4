/*
 * Gson-mapped level record whose Int type is compared against the TYPE constants, with ids for a
 * course, knowledge group, repeat, skill and video. isArrange and isFinish forward to the nested
 * userLevelTask.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as JsonKey

data class LevelRecord(
    @JsonKey("name")
    val name: String,
    @JsonKey("type")
    val type: Int,
    @JsonKey("course_id")
    val courseId: Long,
    @JsonKey("knowledge_group_id")
    val knowledgeGroupId: Long,
    @JsonKey("repeat_id")
    val repeatId: Long,
    @JsonKey("skill_id")
    val skillId: Long,
    @JsonKey("outline_video_id")
    val outlineVideoId: Long,
    @JsonKey("user_level_task")
    val userLevelTask: UserLevelTask
) {
    val isArrange: Boolean get() {
        return userLevelTask.isArrange
    }

    val isFinish: Boolean get() {
        return userLevelTask.isFinish
    }

    /**
     * Values for type run from 1 to 5, so a type of 0 matches none of them.
     */
    companion object {
        const val TYPE_COURSE = 1
        const val TYPE_CARD = 2 // 卡片
        const val TYPE_REPEAT = 3 // 重复任务
        const val TYPE_SKILL = 4 // 技巧
        const val TYPE_VIDEO = 5 // 视频
    }
}
