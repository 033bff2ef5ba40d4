/*
 * Shows a single-choice list of options, each a radio button labelled with the item's name. A
 * click moves the one selection to the tapped row by sending its position as a payload to every
 * row, rather than rebinding them fully.
 */
package app.chat.adapter

import app.databinding.RadioOptionBinding
import ui.clicklisteners.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel

class FeedbackCodeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_feedback_code) {

    /**
     * -1 means nothing is selected, so no row is checked on first bind.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder as BaseDataBindingHolder<*>
        item as BasicModel
        (holder.dataBinding as RadioOptionBinding?)?.apply {
            this.label = item.name
            this.radioButton.isChecked = holder.layoutPosition == selectedPosition
            this.radioButton.setOnClickListener {
                item.id
                // the clicked position is sent to every row as payload
                selectedPosition = holder.layoutPosition
                // Each row compares the payload position with its own, so only the clicked row
                // ends up checked and all others clear.
                notifyItemRangeChanged(0, itemCount, holder.layoutPosition)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        holder as BaseDataBindingHolder<*>
        item as BasicModel

        super.convert(holder, item, payloads)

        payloads.forEach { payload ->
            (holder.dataBinding as RadioOptionBinding?).let {
                if (payload is Int) {
                    it?.radioButton?.isChecked = payload == holder.layoutPosition
                }
            }
        }
    }
}
