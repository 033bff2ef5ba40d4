/*
 * Handles a tap in the answer list. The tapped item is added to the option list, selectItem is
 * called on the answer list, and the binder rebinds the whole item.
 */
package app.audio

import androidx.databinding.ViewDataBinding
import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import option.OptionItem
import app.chat.adapter.SortAdapter
import quickadapter.QuickAdapter

class OptionClickListener(val answerAdapter: SortAdapter, val optionAdapter: SortAdapter, val binder: OptionAdapterBinder, val binding: ViewDataBinding, val item: Any): ItemClickListener {


    override fun onItemClick(adapter: QuickAdapter, view: View, i: Int) {
        // The position indexes answerAdapter rather than the adapter passed in, and the cast fails
        // for a non-OptionItem.
        val option = answerAdapter.getItem(i) as OptionItem

        optionAdapter.addItem(option)

        answerAdapter.selectItem(option)

        binder.bindOptions(binding, item)
    }
}
