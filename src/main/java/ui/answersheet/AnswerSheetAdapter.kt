/*
 * Binds answer-sheet cards to a two-text binding. View type 1 puts the title in the second slot,
 * and view type 2 puts it in the first slot and colours the card from the item's status. The
 * holder's view type picks the branch, not the item's own type.
 */
package ui.answersheet

import android.graphics.drawable.GradientDrawable
import androidx.activity.k_2
import app.learn.viewmodel.SingleEvent
import app.databinding.TextPairBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class AnswerSheetAdapter : BaseMultiItemQuickAdapter<AnswerSheetItem, BaseViewHolder>(0) {

    init {
        // Both view types are given the same layout resource, so they differ only in which text
        // slot gets filled.
        z(1, R.layout.item_answer_sheet_item)
        z(2, R.layout.item_answer_sheet_item)
    }

    /** The answer sheet's cards, as the exam's view model hands them out. */
    fun resetData(event: SingleEvent<List<AnswerSheetItem>>) {
        setList(event.content)
    }

    override fun i(holder: BaseViewHolder, item: AnswerSheetItem) {
        // If no TextPairBinding comes back for the item view, the item is not bound.
        val binding = k_2.u(holder.itemView) as TextPairBinding? ?: return
        val type = holder.itemViewType
        val text = item.title

        when (type) {
            1 -> {
                binding.setSecondText(text)
                // The unused slot is cleared to null, so a recycled view does not keep text from
                // an earlier card.
                binding.setFirstText(null)
            }
            2 -> {
                binding.setSecondText(null)
                binding.setFirstText(text)

                // Each of the five status constants has a branch. STATUS_INIT gives normal text, a
                // line-coloured stroke and a transparent fill. The other statuses give white text
                // on a fill the same colour as the stroke.
                when (item.status) {
                    AnswerSheetItem.STATUS_STRESSED -> {
                        applyAnswerColors(binding, this, R.color.white, R.color.green, R.color.green)
                    }
                    AnswerSheetItem.STATUS_WRITTEN -> {
                        applyAnswerColors(binding, this, R.color.white, R.color.orange, R.color.orange)
                    }
                    AnswerSheetItem.STATUS_SHOW_PARSE -> {
                        applyAnswerColors(binding, this, R.color.white, R.color.red, R.color.red)
                    }
                    AnswerSheetItem.STATUS_UNKNOWN -> {
                        applyAnswerColors(binding, this, R.color.white, R.color.blue_dark, R.color.blue_dark)
                    }
                    AnswerSheetItem.STATUS_INIT -> {
                        applyAnswerColors(binding, this, R.color.text_normal, R.color.line, R.color.transparent)
                    }
                }
            }
        }
    }

    /**
     * The colour arguments are resource ids, resolved to colour values here. The stroke is 2dp
     * wide. Stroke and fill change only when the text view's background is a GradientDrawable;
     * otherwise only the text colour is applied.
     */
    fun applyAnswerColors(
        binding: TextPairBinding,
        adapter: AnswerSheetAdapter,
        textColor: Int,
        strokeColor: Int,
        bgColor: Int
    ) {
        binding.textView.setTextColor(ContextCompat.getColor(adapter.l(), textColor))

        val shape = binding.textView.background
        if (shape != null && shape is GradientDrawable) {
            shape.setStroke(SizeUtils.dp2px(2F), ContextCompat.getColor(adapter.l(), strokeColor))
            shape.setColor(ContextCompat.getColor(adapter.l(), bgColor))
        }
    }
}
