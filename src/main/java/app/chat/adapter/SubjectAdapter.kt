/*
 * The constructor picks one row layout from viewType through itemLayout, and every row shares it.
 * convert gets the row's data binding and sets the one variable whose binding class matches,
 * casting the item to that type. Items must match the viewType given, or the cast throws.
 */
package app.chat.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BaseRankBinding
import app.databinding.ExamBinding
import app.databinding.LevelTaskBinding2
import app.databinding.UserSubjectBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.LevelTask
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.UserSubject

/**
 * One adapter for several short lists; viewType picks the row layout and the item type:
 * 1 a subject's daily card limit (UserSubject), 2 a ranking (RankWrap), 4 an exam to do
 * (ExamWrap), 5 a level task (LevelTask).
 */
class SubjectAdapter(val viewType: Int) : BaseQuickAdapter<Any, BaseViewHolder>(itemLayout(viewType)) {

    var clickListener: OnItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Reuses the binding already on a recycled row, binds it on first use, and leaves the row
        // as it is when its layout has no data binding.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
            ?: DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
            ?: return
        // A binding class with no branch here gets no variable but is still executed below.
        when (binding) {
            is UserSubjectBinding -> binding.setUserSubject(item as UserSubject)
            is BaseRankBinding -> binding.setRank(item as RankWrap)
            is ExamBinding -> binding.setExamWrap(item as ExamWrap)
            is LevelTaskBinding2 -> binding.setLevelTask(item as LevelTask)
        }
        // Applies the new variable now rather than at the next frame, so the row shows this item
        // before it is drawn.
        binding.executePendingBindings()
    }

    /** Redraws every row, e.g. after the list was cleared in place (the home screen's exams). */
    fun refreshItems() = notifyDataSetChanged()

    /**
     * Adds a footer; orientation lays out the footer row (HORIZONTAL for a horizontal list such as
     * the course tab's rankings). index is where it goes among the footers (-1 at the end).
     */
    fun addFooterView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        // When the added view's parent is a LinearLayout, that layout gets the orientation and the
        // view may be moved within it.
        val position = super.addFooterView(view)
        (view.parent as? LinearLayout)?.let { footer ->
            footer.orientation = orientation
            // The new view sits last, so only indexes below that position move it. With 3 footers,
            // 0 or 1 moves it and returns that index; -1, 2 or more leave it last and return the
            // library's position.
            if (index in 0 until footer.childCount - 1) {
                footer.removeView(view)
                footer.addView(view, index)
                return index
            }
        }
        return position
    }

    companion object {
        /**
         * Any value but 1, 2 and 4, including 5, gets the level-task layout.
         */
        private fun itemLayout(viewType: Int) = when (viewType) {
            1 -> R.layout.item_subject_card_limit
            2 -> R.layout.item_rank
            4 -> R.layout.item_exam
            else -> R.layout.item_level_task
        }
    }
}
