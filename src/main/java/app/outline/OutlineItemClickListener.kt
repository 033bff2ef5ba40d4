/*
 * Handles a pick in the ListPopupWindow of books on OutlineFragment. It clears the fragment's
 * selection and switches the current book when none was set or the picked one has a different id.
 * It always dismisses the popup.
 */
package app.outline

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow as r0_2
import com.evtano.learn.model.UserSubject
import com.evtano.learn.ui.course.OutlineFragment

/**
 * 记录本条目点击事件监听器
 */
class OutlineItemClickListener(private val outlineFragment: OutlineFragment, private val dialog: r0_2) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        outlineFragment.clearSelection()
        // position indexes fragment.books, so the popup's list must be in the same order as that
        // list.
        val bookData = outlineFragment.books[position]
        // Picking the current book again skips rebinding, the intent extra and the view-model
        // update.
        if (outlineFragment.book == null || bookData.id != outlineFragment.book!!.id) {
            outlineFragment.book = bookData
            outlineFragment.binding?.setBook(bookData)
            outlineFragment.activity?.intent?.run {
                putExtra("ARG_OBJECT", bookData)
            }

            val subject = UserSubject(
                null, bookData.subjectId, bookData,
                bookData.grade, bookData.id, null, null
            )
            outlineFragment.viewModel.updateUserSubject(subject)
        }
        dialog.dismiss()
    }

}
