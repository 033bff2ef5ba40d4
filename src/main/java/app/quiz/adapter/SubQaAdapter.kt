/*
 * Shows sub-question rows of three kinds (title, option and answer), each with its own layout and
 * binding, all filled from SubQA.text. A HighlightEvent payload recolors each row by whether its
 * questionNum matches the event.
 */
package app.quiz.adapter

import androidx.activity.ViewBindingAdapters
import app.databinding.CardHeaderBinding
import app.databinding.QuizAnswerBinding
import app.databinding.TitleBinding
import app.event.HighlightEvent
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.SubQA

/**
 * 子题问答适配器
 */
class SubQaAdapter : BaseMultiItemQuickAdapter<SubQA, BaseViewHolder>() {

    /**
     * The keys here must match SubQA.itemType values; convert handles the same three.
     */
    init {
        addItemType(1, R.layout.item_sub_title)
        addItemType(2, R.layout.item_sub_option)
        addItemType(3, R.layout.item_sub_answer)
    }

    override fun convert(holder: BaseViewHolder, subQA: SubQA) {
        when (subQA.itemType) {
            1 -> {
                val binding = ViewBindingAdapters.bindingOf<TitleBinding>(holder.itemView)

                // A view without the expected binding is left as it is.
                if (binding == null) return

                binding.setTitle(subQA.text.toString())
                // Runs the binding now so the recycled row shows the new text at once.
                binding.executePendingBindings()
            }
            2 -> {
                val valueBinding = ViewBindingAdapters.bindingOf<CardHeaderBinding>(holder.itemView)

                if (valueBinding == null) return

                valueBinding.setTitle(subQA.text.toString())
                valueBinding.executePendingBindings()
            }
            3 -> {
                val bindingAnswer = ViewBindingAdapters.bindingOf<QuizAnswerBinding>(holder.itemView)

                if (bindingAnswer == null) return

                bindingAnswer.setTitle(subQA.text.toString())
                bindingAnswer.executePendingBindings()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, subQA: SubQA, payloads: List<Any>) {
        super.convert(holder, subQA, payloads)
        for (payload in payloads) {
            if (payload is HighlightEvent) {
                // Matching rows get red_light and all others transparent, so a new event also
                // clears the previous highlight.
                holder.itemView.setBackgroundResource(
                    if (subQA.questionNum == payload.questionNum) R.color.red_light else R.color.transparent
                )
            }
        }
    }
}
