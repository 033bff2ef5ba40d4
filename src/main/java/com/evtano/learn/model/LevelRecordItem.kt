/*
 * Describes one row of a multi-type list, tagged by itemType as one of the three companion
 * constants and carrying display text. Record rows may also hold a LevelRecord, a subject id and a
 * position.
 */
package com.evtano.learn.model

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

class LevelRecordItem(override val itemType: Int, val text: String) : ItemTypeProvider {

    companion object {
        //类型
        const val CATEGORY = 1

        //等级文本类型
        const val LEVEL = 2

        //等级记录类型
        const val RECORD = 3
    }

    var levelRecord: LevelRecord? = null

    //对应的科目id
    var subjectId: Long = 0

    //是否可以进入课程学习
    var canLearn = true

    //相对于level的位置信息
    var levelPos = -1

    /**
     * Reads the count through levelRecord and its UserLevelTask, and returns 0 when either is
     * null.
     */
    fun getFinishCount(): Int {
        val levelRecord = levelRecord ?: return 0
        val uLevelTask: UserLevelTask = levelRecord.userLevelTask ?: return 0
        return uLevelTask.finishCount
    }

    /**
     * isArrange and isFinish read the same chain and yield false when any link in it is null.
     */
    val isArrange: Boolean get() {
        val levelRecord: LevelRecord? = levelRecord ?: return false
        val uLevelTask: UserLevelTask? = levelRecord?.userLevelTask
        return uLevelTask?.isArrange ?: false
    }

    val isFinish: Boolean get() {
        val levelRecord: LevelRecord? = levelRecord ?: return false
        val uLevelTask: UserLevelTask? = levelRecord?.userLevelTask
        return uLevelTask?.isFinish ?: false
    }
}
