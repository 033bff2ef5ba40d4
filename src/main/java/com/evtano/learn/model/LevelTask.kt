/*
 * Gson-parsed summary of one level's tasks, tying a book, category, level and subject to finished
 * and total counts and an optional UserLevelTask.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName as FieldName

data class LevelTask(
    //册ID
    @FieldName("book_id")
    val bookId: Long,
    //册名称
    @FieldName("book_name")
    val bookName: String,
    //类目
    @FieldName("category")
    val category: String,
    //级别ID
    @FieldName("level_id")
    val levelId: Long,
    //级别名称
    @FieldName("level_name")
    val levelName: String,
    //科目ID
    @FieldName("subject_id")
    val subjectId: Long,
    //任务已完成数量
    @FieldName("finish_count")
    val finishCount: Int,
    //任务总数量
    @FieldName("total_count")
    val totalCount: Int,
    @FieldName("user_level_task")
    val userLevelTask: UserLevelTask?
) {
    /**
     * Joins with a hyphen, so "B1" and "Math" give "B1-Math".
     */
    fun getTitle(): String {
        return "$bookName-$category"
    }

    /**
     * False when userLevelTask is null or its id is 0 or below.
     */
    fun hasTask(): Boolean {
        return (userLevelTask?.id ?: 0L) > 0L
    }
}
