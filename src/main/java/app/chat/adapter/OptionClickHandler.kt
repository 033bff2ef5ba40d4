/*
 * Turns a tap on an option's text into the adapter's item-child click for the row, using the
 * holder's current layout position at the time of the tap.
 */
package app.chat.adapter

import android.view.View
import app.databinding.CardHeaderBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class OptionClickHandler(
    private val adapter: ChoiceOptionAdapter,
    private val holder: BaseDataBindingHolder<CardHeaderBinding>
) :
    (View) -> Unit {
    override fun invoke(v: View) {
        adapter.getOnItemChildClickListener()?.onItemChildClick(
            adapter,
            holder.itemView,
            holder.layoutPosition
        )
    }
}
