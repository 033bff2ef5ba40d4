/*
 * Binds a Book to a row holding an icon and a name. setBook records the book and raises bit 1, and
 * requestRebind schedules executeBindings. executeBindings takes and clears the pending bits under
 * a lock, then sets the icon from Subject.getIcon on the book's subjectId and sets the name text
 * through TextBindingAdapter.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evtano.learn.R
import com.evtano.learn.model.Book
import com.evtano.learn.model.Subject
import adapters.TextBindingAdapter

class BookItemBinding2 private constructor(root: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : BookBinding(root, bindingComponent) {
    // Pending change bits: 1 = book, 2 = full rebind
    var mDirtyFlags = -1L
    val iconView: ImageView
    val nameView: TextView

    /**
     * mapBindings returns a 3-slot array of the layout's views: slot 0 is the root LinearLayout,
     * slot 1 the icon and slot 2 the name.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    init {
        (bindings[0] as LinearLayout).tag = null
        iconView = bindings[1] as ImageView
        iconView.tag = null
        nameView = bindings[2] as TextView
        nameView.tag = null
        root.setTag(R.id.dataBinding, this)
        // The initial -1 flags are overwritten here with bit 2 alone, and a first bind is
        // scheduled before setBook is ever called.
        invalidateAll()
    }

    override fun executeBindings() {
        var rDirtyFlags: Long
        var bookSubjectIdLong = 0L
        var bookNameJavaLangString: String? = null
        synchronized(this) {
            // Copying and then zeroing under the lock means a setBook that races with this pass
            // raises its bit again for the next pass, so the change is not lost.
            rDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val book = mBook
        if (rDirtyFlags and 0x3 != 0L) {
            // With a null book the row still binds, using subject id 0 and a null name.
            if (book != null) {
                bookSubjectIdLong = book.subjectId
                bookNameJavaLangString = book.name
            }
        }
        if (rDirtyFlags and 0x3 != 0L) {
            iconView.setImageResource(Subject.getIcon(bookSubjectIdLong))
            TextBindingAdapter.setText(nameView, bookNameJavaLangString)
        }
    }

    override fun setBook(Book: Book?) {
        mBook = Book
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        P()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits instead of adding to them, which is harmless because bit 2
            // is part of the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2.toLong()
        }
        requestRebind()
    }
}
