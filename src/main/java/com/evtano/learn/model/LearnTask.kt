/*
 * Gson-mapped, Serializable learning task whose getters derive display text from its book, path
 * and skill. bookName and pathName split the optional path list by isRoot, and title falls back on
 * these after the raw name.
 */
package com.evtano.learn.model

import app.util.StringUtils
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

data class LearnTask(
  @JsonKey("id")
  val id: Long,
  @JsonKey("name")
  val name: String,
  @JsonKey("type")
  val type: Int,
  @JsonKey("subject")
  val subject: BasicModel,
  @JsonKey("subject_id")
  val subjectId: Long,
  @JsonKey("book")
  val book: Book,
  @JsonKey("book_id")
  val bookId: Long,
  @JsonKey("outline_id")
  val outlineId: Long,
  @JsonKey("path")
  val path: List<Path>?,
  @JsonKey("create_time")
  val createTime: Long,
  @JsonKey("end_time")
  val endTime: Long,
  @JsonKey("finish_status")
  private val finishStatus: Int,
  @JsonKey("finish_time")
  val finishTime: Long,
  @JsonKey("finish_count")
  val finishCount: Int,
  @JsonKey("total_count")
  val totalCount: Int,
  @JsonKey("outline_ids")
  val outlineIds: List<Long>,
  @JsonKey("skill")
  val skill: Skill?,
  @JsonKey("skill_id")
  val skillId: Long?,
  @JsonKey("user_skill")
  val userSkill: UserSkill
) : Serializable {
    /**
     * Starts from the book's name; if several path entries are root, the last one wins, and a null
     * or rootless path keeps the book name.
     */
    val bookName: String
        get() {
            var bookName = book.name
            path?.forEach {
                if (it.isRoot) {
                    bookName = it.name
                }
            }
            return bookName
        }

    /**
     * Joins non-root path names, each followed by a space, so "A" and "B" give "A B " with a
     * trailing space; a null path yields an empty string.
     */
    val pathName: String
        get() {
            val builder = StringBuilder()
            path?.forEach {
                if (!it.isRoot) {
                    builder.append(it.name).append(" ")
                }
            }
            return builder.toString()
        }

    /**
     * Only a finishStatus of exactly 1 counts as finished; any other value does not.
     */
    fun isFinish(): Boolean {
        return finishStatus == STATUS_FINISH
    }

    // A blank name falls back to the skill's name, then to the path
    val title: String
        get() {
            var taskName = name
            if (StringUtils.isBlank(taskName)) {
                taskName = skill?.name ?: pathName
            }
            return taskName
        }

    companion object {
        const val LEARN_TASK_TYPE_LEARN = 0
        const val LEARN_TASK_TYPE_REVIEW = 1
        const val LEARN_TASK_TYPE_EXAM_REVIEW = 2
        const val STATUS_FINISH = 1
    }
}
