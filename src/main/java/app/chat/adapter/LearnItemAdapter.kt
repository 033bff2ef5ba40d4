/*
 * Binds one of four row kinds, chosen once per adapter by viewType: learning tasks, review tasks,
 * generic tasks and subject card statistics. The constructor picks the layout through itemLayout.
 * convert casts each item to the matching model and fills the row's data binding, and does nothing
 * when the view has no binding. buildTitle supplies the title text shared by learning and review
 * rows, while the companion helpers format quiz statistics and skill status badges for generic
 * task rows.
 */
package app.chat.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.BaseReviewTaskBinding
import app.databinding.BaseTaskBinding
import app.databinding.LearnTaskBinding
import app.databinding.SubjectCardStatBindingBase as SubjectCardBinding3
import app.util.DateFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.SubjectCardStat
import com.evtano.learn.model.Task
import ui.richtext.SubjectSpan

/**
 * viewType decides both the inflated layout and how convert casts each item, so every item in the
 * list must be of the type this viewType expects.
 */
class LearnItemAdapter(val viewType: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(itemLayout(viewType)) {

    /**
     * A skill title is built first, even when viewType is 0. The outlineId rule applies only to
     * learning rows, so review rows always use name. Progress is appended when totalCount is
     * positive. Example: name "Unit", finishCount 3, totalCount 10 gives "Unit (3/10)".
     */
    fun buildTitle(task: LearnTask): String {
        var title = when{
            task.skill != null -> {
                val skill = task.skill!!
                // A passCount of 0 shows the all-pass text; any other count is formatted into the
                // pass string.
                val pass = if(skill.passCount == 0) context.getString(R.string.skill_all_pass) else context.getString(R.string.skill_pass_format,
                skill.passCount)
                "${skill.name} $pass"
            }
            viewType == 0 -> {
                if (task.outlineId == 0L) task.name else task.pathName
            }
          else -> task.name
        }
        if (task.totalCount > 0) {
            title = StringBuilder(title).append(" (").append(task.finishCount).append('/')
                .append(task.totalCount).append(')').toString()
        }
        return title
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            // 学习任务
            0 -> {
                val task = item as LearnTask

                DataBindingUtil.getBinding<LearnTaskBinding>(holder.itemView)?.let {
                    it.learnTask = task
                    it.setTitle(buildTitle(task))

                    // endTime is scaled by 1000 before it is formatted as MM-dd HH:mm.
                    it.setSubtitle(
                        context.getString(R.string.deadline) + ":" + DateFormatUtils.getDateString(task.endTime * 1000, "MM-dd HH:mm"))
                }
            }
            // 复习任务
            1 -> {
                val task = item as ReviewTaskWrap
                DataBindingUtil.getBinding<BaseReviewTaskBinding>(holder.itemView)?.let {
                    it.task = task
                    // In review rows the task title goes into subtitle and the deadline into
                    // title, the reverse of learning rows.
                    it.subtitle = buildTitle(task.reviewTask)
                    it.title = context.getString(R.string.deadline) + ":" + DateFormatUtils.getDateString(task.reviewTask.endTime * 1000, "MM-dd HH:mm")
                    val sb =
                        "${task.roundNum + 1}:${task.finishCount}/${task.totalCount}"
                    val colon = sb.indexOf( ':')
                    val sp = SpannableString(sb)
                    // Only the round number before the colon is made bold and given the fixed
                    // colour. In the example above that is the span from 0 to 1.
                    sp.setSpan(StyleSpan(Typeface.BOLD), 0, colon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sp.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF333333")),
                        0,
                        colon,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.setAnswer(sp)
                }
            }
            // 任务
            2 -> {
                val task = item as Task
                DataBindingUtil.getBinding<BaseTaskBinding>(holder.itemView)?.let {
                    it.task = task
                    val isFinish = task.isFinish()
                    it.icon.setImageResource(if(isFinish)R.drawable.ic_task_finish else R.drawable.ic_task)
                    // Each subject is written as "name：count" followed by two spaces. The span
                    // covers only the text, so the spaces separate the chips. Example: "Math：3"
                    // spans 0 to 6, and the next chip starts at 8.
                    val subjectSpan = if (task.extra.subjects.isNotEmpty()) {
                        val sb = SpannableStringBuilder()
                        val textColor = ContextCompat.getColor(context, R.color.text_normal)
                        val bgColor = ContextCompat.getColor(context, R.color.blue_light)
                        task.extra.subjects.forEach { subject ->
                            val start = sb.length
                            val text = "${subject.name}：${subject.count}"
                            sb.append("$text  ")
                            it.explanationText.run {
                                // The chip span borrows explanationText's top and bottom padding
                                // and line spacing, so the chips fit the text view that shows
                                // them.
                                sb.setSpan(
                                    SubjectSpan(textColor, bgColor,paddingTop,
                                        paddingBottom,lineSpacingExtra
                                    ),
                                    start,
                                    start + text.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                        }
                        SpannedString(sb)
                    }else null
                    it.setSpannedText(subjectSpan)
                    // The status badge is filled for every task, but it is visible only for skill
                    // tasks.
                    it.hintText.isVisible = task.taskType == "skill"
                    when(task.extra.userSkill.status){
                        4 -> it.hintText.applyStatus(R.string.skill_status_mastered,R.color.green)
                        3 -> it.hintText.applyStatus(R.string.skill_status_not_mastered,R.color.red)
                        1 -> it.hintText.applyStatus(R.string.skill_status_doing,R.color.blue)
                        2 -> it.hintText.applyStatus(R.string.skill_status_todo,R.color.orange)
                        else ->it.hintText.applyStatus(R.string.skill_status_init,R.color.gray)
                    }
                    val textColor = if (isFinish) {
                        R.color.text_light
                    } else R.color.text_dark
                    val color = ContextCompat.getColor(context, textColor)
                    it.scoreText.setTextColor(color)

                    when (task.taskType) {
                        "review" -> {
                            val stat = task.extra.reviewStat
                            // Review rows show only tomorrow's review count and clear the title
                            // and description.
                            it.answer = context.getString(
                                R.string.tomorrow_review_count_format,
                                stat.tomorrowReviewCount
                            )
                            it.title = null
                            it.description = null
                        }
                        "redo" -> {
                            val stat = task.extra.redoStat
                            // Redo and skill rows show counts and an error rate through
                            // formatQuizStat.
                            it.title = formatQuizStat(this, stat.doQuestionCount,stat.errorQuestionCount)
                            it.answer = null
                            it.description = null
                        }

                        "skill" -> {
                            val stat = task.extra.userSkill
                            it.title = formatQuizStat(this, stat.doQuestionCount,stat.errorQuestionCount)
                            it.answer = null
                            it.description = context.getString(R.string.skill)
                            // Skill, course and repeat rows set a label in description and tint
                            // the note view, pink, blue and orange respectively.
                            it.noteText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.pink))
                        }
                        "course" -> {
                            it.title = null
                            it.answer = null
                            it.description = context.getString(R.string.course)
                            it.noteText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.blue))
                        }
                        "repeat" -> {
                            it.title = null
                            it.answer = null
                            it.description = context.getString(R.string.repeat)
                            it.noteText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.orange))
                        }
                        else -> {
                            it.title = null
                            it.answer = null
                            it.description = null
                        }
                    }
                    it.actionButton.run {
                        // Unfinished tasks always show the button. Finished tasks keep it only for
                        // skill, course and repeat, where it reads view_task instead of
                        // start_task.
                        isVisible = !isFinish || task.taskType == "skill" ||
                                task.taskType == "course" ||
                                task.taskType == "repeat"
                        setText(if (isFinish) R.string.view_task else R.string.start_task)
                    }
                }
            }
// 科目卡片统计
            else -> {
                val stat = item as SubjectCardStat
                DataBindingUtil.getBinding<SubjectCardBinding3>(holder.itemView)?.let {
                    it.stat = stat
                    // Forces the stat binding to apply at once, so the row shows current values as
                    // soon as it is bound.
                    it.executePendingBindings()
                }
            }
        }
    }

    companion object {
        /**
         * Sets the label, white text and a background tint from colorRes. Used for the skill
         * status badge.
         */
        private fun TextView.applyStatus(stringRes:Int,colorRes:Int){
            this.setText(stringRes)
            this@applyStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
            this@applyStatus.backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
        }
        /**
         * The rate is errors as a percentage of done questions, with a count below 1 treated as 1
         * to avoid dividing by zero. Example: 5 errors in 20 questions gives 25.0, and 0 done with
         * 0 errors gives 0.
         */
        private fun formatQuizStat(adapter: LearnItemAdapter, dqCount:Int,errorQuestionCount:Int):String{
            val rate =
                errorQuestionCount * 100f / if (dqCount < 1) 1 else dqCount
            return adapter.context.getString(R.string.task_quiz_stat_format,
                dqCount,
                errorQuestionCount,
                rate)
        }
        /**
         * Types 0 and any unknown value use the learning-task layout. In convert, type 3 is
         * handled by the subject-card branch.
         */
        private fun itemLayout(type: Int) = when (type) {
            1 -> R.layout.item_review_task
            2 -> R.layout.item_task
            3 -> R.layout.item_subject_card_stat
            else -> R.layout.item_learn_task
        }
    }

    /** Diffs a new task list against the shown one off the main thread (the home screen's tasks). */
    var differ: diff.AsyncListDiffer<Task>? = null

    /** True when a new list is shown as it comes (as for an empty view), without diffing. */
    fun isLoadMoreEnabled(): Boolean = hasEmptyView()

    /** The load-more footer's module, null when this adapter has none. */
    val loadMoreHelper: com.chad.library.adapter.base.module.BaseLoadMoreModule?
        get() = if (this is com.chad.library.adapter.base.module.LoadMoreModule) loadMoreModule else null
}
