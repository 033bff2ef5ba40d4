/*
 * Binds each UserSkill row to a card showing the skill name, a pass-count subtitle, a colored
 * status badge and a title built from attempts, errors and error rate. Row shape depends on
 * position: the first row gets a rounded top, and the last row gets a rounded bottom only once
 * bottomRounded is set, which noMoreData forwards to. Paging support comes from LoadMoreModule.
 */
package app.quiz.adapter

import android.view.View
import androidx.activity.ViewBindingAdapters
import androidx.core.content.ContextCompat
import app.databinding.StatCardsBinding
import ui.clicklisteners.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.UserSkill

/**
 * Skill列表适配器
 */
class SkillAdapter : BaseQuickAdapter<UserSkill, BaseViewHolder>(R.layout.item_skill, null),
    LoadMoreModule {
    /**
     * Read on every bind, so rows bound before it changes keep their earlier background.
     */
    var bottomRounded: Boolean = false

    override fun convert(helper: BaseViewHolder, userSkill: UserSkill) {
        val binding = ViewBindingAdapters.bindingOf<StatCardsBinding>(helper.itemView)

        if (binding != null) {
            val pos = helper.layoutPosition
            var resId = R.color.white
            var isRound = false

            // Position 0 is tested first, so a single-row list gets the rounded top and keeps its
            // divider.
            if (pos == 0) {
                resId = R.drawable.bg_round_top_normal
            } else if (pos == getDefItemCount() - 1 && this.bottomRounded) {
                resId = R.drawable.bg_round_bottom_normal
                isRound = true
            }

            binding.container.setBackgroundResource(resId)
            // The divider is hidden only under the rounded bottom row.
            binding.bottomDivider.visibility = if (isRound) View.GONE else View.VISIBLE

            userSkill.skill?.let { skill ->
                binding.setHint(skill.name)
                // A passCount of 0 switches to the format that takes questionCount instead.
                if (skill.passCount == 0) {
                    binding.setSubtitle(context.getString(R.string.skill_all_pass_format, skill.questionCount))
                } else {
                    binding.setSubtitle(context.getString(R.string.skill_pass_format, skill.passCount))
                }
            }

            var colorResId = R.color.gray

            // Status values outside 1 to 4 keep gray.
            when (userSkill.status) {
                1 -> colorResId = R.color.blue_dark
                2 -> colorResId = R.color.orange
                3 -> colorResId = R.color.red
                4 -> colorResId = R.color.green
            }

            val statusName = userSkill.statusName
            val tv = binding.subtitleView
            tv.text = statusName
            // Text is white for every status; only the background tint changes.
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))
            tv.backgroundTintList = ContextCompat.getColorStateList(tv.context, colorResId)

            val doQuestionCount = userSkill.doQuestionCount
            val errorQuestionCount = userSkill.errorQuestionCount

            // The divisor is at least 1, so zero attempts gives 0 instead of dividing by zero; 3
            // errors in 12 attempts gives 25.0.
            val wrongRate = errorQuestionCount * 100f / (if (doQuestionCount < 1) 1 else doQuestionCount)
            val title = context.getString(R.string.task_quiz_stat_format, doQuestionCount, errorQuestionCount, wrongRate)
            binding.setTitle(title)
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(baseQuickAdapter)
    }

    /** No more pages: the last row then gets the rounded bottom. */
    var noMoreData: Boolean
        get() = bottomRounded
        set(value) { bottomRounded = value }

    /** An empty first page: no rows stay from an earlier list. */
    fun showEmpty() = setList(null)
}
