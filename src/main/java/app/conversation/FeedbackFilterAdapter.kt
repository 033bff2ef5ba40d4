package app.conversation

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.FeedbackCount
import app.databinding.ChipBinding2
import java.util.HashSet
import com.chad.library.adapter.base.BaseQuickAdapter

class FeedbackFilterAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(
        R.layout.item_filter,
        null
    ) {

    val selectedIds = HashSet<Long>()
    var filterListener: PickerFragment? = null

    /** The picker the chips report to; set with the callback the chosen ids go to. */
    val picker get() = filterListener

    var keywordCallback: KeywordCallback?
        get() = filterListener?.keywordCallback
        set(value) {
            filterListener = PickerFragment().also { it.keywordCallback = value }
        }

    override fun i(holder: BaseViewHolder, item: Any?) {
        val dataHolder = holder as BaseDataBindingHolder<*>
        val count = item as FeedbackCount
        // If the holder has no ChipBinding2, the item is left unbound.
        val binding = dataHolder.a as ChipBinding2?
            ?: return
        // The chip reads "name:count", for example "Grammar:3".
        binding.text = "${count.name}:${count.count}"
        // A recycled chip shows whether the item it now shows is chosen; its old listener is
        // removed first, so the previous item's choice is not changed.
        binding.chip.setOnCheckedChangeListener(null)
        binding.chip.isChecked = count.id in selectedIds
        // Each bind installs a fresh listener, so a recycled chip reports the item it now shows.
        binding.chip.setOnCheckedChangeListener(
            FeedbackCountCheckListener(
                this,
                count
            )
        )
    }
}
