/*
 * Binds one model type per adapter instance for the course lists. viewType 1 inflates the subject
 * row; any other value inflates the book row. convert binds a Book for type 0 and a Subject
 * otherwise.
 */
package app.outline

import androidx.activity.k_2
import app.databinding.AbstractSubjectBinding
import app.databinding.BookBinding
import ui.clicklisteners.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Book
import com.evtano.learn.model.Subject

class CourseItemAdapter(val viewType: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(if (viewType == 1) R.layout.item_subject else R.layout.item_book, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                // Throws ClassCastException if a non-Book item is added to a type-0 adapter.
                item as Book
                (k_2.u(holder.itemView) as BookBinding?)?.apply {
                    book = item
                    // Applies the new item now rather than on the next frame, so a recycled row
                    // doesn't briefly show its old item.
                    executePendingBindings()
                }
            }
            else -> {
                val subject = item as Subject
                (k_2.u(holder.itemView) as AbstractSubjectBinding?)?.apply {
                    this.subject = subject
                    executePendingBindings()
                }
            }
        }
    }
}
