/*
 * Keeps a filter adapter's selected ids in step with a checkbox and reports the whole selection to
 * the adapter's picker as one string.
 */
package app.conversation

import android.widget.CompoundButton
import com.evtano.learn.model.FeedbackCount
import app.conversation.FeedbackFilterAdapter as FeedbackCountAdapter

internal class FeedbackCountCheckListener(private val adapter: FeedbackCountAdapter, private val item: FeedbackCount) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        view: CompoundButton,
        checked: Boolean
    ) {
        val checkedIds = adapter.selectedIds
        val id = item.id
        if (checked) {
            checkedIds.add(id)
        } else {
            checkedIds.remove(id)
        }

        adapter.picker?.also {
            // Ids are joined as longs in selectedIds' iteration order and the last comma is
            // dropped: ids 3 and 7 give "3,7", and no ids give null.
            val sb: StringBuilder = StringBuilder()
            for (next in checkedIds) {
                sb.append(next.toLong())
                sb.append(',')
            }
            val length = sb.length
            if (length > 0 && sb[sb.lastIndex] == ',') {
                sb.deleteCharAt(sb.lastIndex)
            }
            it.onSelected(if (sb.length <= 0) null else sb.toString())
        }
    }

}
