/*
 * Gson-parsed detail of one task in a level record, linking its book, subject, type and finish
 * status to optional course, outline video, repeat and skill objects.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as FieldName

/**
 * The nested objects are nullable but their id fields are plain Long, so an object can be absent
 * while its id is set.
 */
data class LevelTaskDetail(

    //记录ID
    @FieldName("id")
    val id: Long,

    //册
    @FieldName("book")
    val book: Book,

    @FieldName("book_id")
    val bookId: Long,
    @FieldName("course")
    val course: Course?,
    @FieldName("course_id")
    val courseId: Long,

    @FieldName("finish_status")
    val finishStatus: Int,
    @FieldName("knowledge_group_id")
    val knowledgeGroupId: Long,

    @FieldName("level_record_id")
    val levelRecordId: Long,

    @FieldName("outline_video")
    val outlineVideo: Video?,
    @FieldName("outline_video_id")
    val outlineVideoId: Long,

    @FieldName("repeat")
    val repeat: Repeat?,
    @FieldName("repeat_id")
    val repeatId: Long,
    @FieldName("skill")
    val skill: Skill?,
    @FieldName("skill_id")
    val skillId: Long,

    @FieldName("subject_id")
    val subjectId: Long,

    @FieldName("type")
    val type: Int,
)
