/*
 * Binds review and redo counts to two labels and two buttons, plus a count text. setReviewCount
 * and setRedoCount store their model, raise bits 2 and 4 and schedule a rebind. executeBindings
 * snapshots and clears the bits, then turns them into local bits 0x10 and 0x40 that decide whether
 * each count is read. It formats each label from a string resource and enables each button only
 * for a positive count.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.k_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evtano.learn.R
import com.evtano.learn.model.RedoCount
import com.evtano.learn.model.ReviewCount
import adapters.TextBindingAdapter

class ReviewSummaryBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : ReviewCountBinding(bindingComponent, view, bindings[4] as TextView, bindings[1] as TextView, bindings[5] as Button, bindings[3] as Button, bindings[2] as TextView) {
    // Pending change bits: 2 = review count, 4 = redo count, 8 = full rebind
    var mDirtyFlags = -1L

    /**
     * mapBindings returns 6 slots; slot 0 is the root LinearLayout and slots 1 to 5 are handed to
     * the base class.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null))

    init {
        (bindings[0] as LinearLayout).tag = null
        redoLabel.tag = null
        reviewLabel.tag = null
        redoButton.tag = null
        reviewButton.tag = null
        countView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var rDirtyFlags: Long
        synchronized(this) {
            rDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val reviewCount = mReviewCount
        val redoCount = mRedoCount
        var reviewCountCountJavaLangString: String? = null
        if (rDirtyFlags and 0xf != 0L) {
            // Masks 0xb and 0xd each pair one model bit with the full-rebind bit 8, so a full
            // rebind refreshes both the review half and the redo half.
            if (rDirtyFlags and 0xb != 0L) {
                rDirtyFlags = rDirtyFlags or 0x10L
            }
            if (rDirtyFlags and 0xd != 0L) {
                rDirtyFlags = rDirtyFlags or 0x40L
            }
            // Mask 0x9 covers bits 8 and 1, and the setters shown raise only bits 2 and 4. The
            // count text is therefore written on the initial bind and after invalidateAll.
            if (rDirtyFlags and 0x9 != 0L) {
                reviewCountCountJavaLangString = String.format(countView.getResources().getString(R.string.tomorrow_review_count_format), 0)
            }
        }
        val reviewCountValue = if (rDirtyFlags and 0x10L != 0L) {
            // A null ReviewCount reads as 0, which still produces a formatted label and a disabled
            // button.
            if (reviewCount != null) {
                reviewCount.reviewCount
            } else {
                0
            }
        } else {
            0
        }
        val toRedoCount = if (rDirtyFlags and 0x40L != 0L) {
            if (redoCount != null) {
                redoCount.toRedoCount
            } else {
                0
            }
        } else {
            0
        }
        var reviewLabelJavaLangStringReviewLabelEnable = false
        var reviewLabelJavaLangStringReviewLabel: String? = null
        if (rDirtyFlags and 0xb != 0L) {
            reviewLabelJavaLangStringReviewLabel = String.format(reviewLabel.getResources().getString(R.string.review_count_format), reviewCountValue)
            // Example: a review count of 3 enables reviewButton, while 0 or a negative count
            // disables it.
            reviewLabelJavaLangStringReviewLabelEnable = reviewCountValue > 0
        }
        var redoLabelJavaLangStringRedoLabelEnable = false
        var redoLabelJavaLangStringRedoLabel: String? = null
        if (rDirtyFlags and 0xd != 0L) {
            redoLabelJavaLangStringRedoLabel = String.format(redoLabel.getResources().getString(R.string.redo_count_format), toRedoCount)
            redoLabelJavaLangStringRedoLabelEnable = toRedoCount > 0
        }
        if (rDirtyFlags and 0xd != 0L) {
            TextBindingAdapter.setText(redoLabel, redoLabelJavaLangStringRedoLabel)
            // redoButton follows the same rule as reviewButton: it is enabled only when
            // toRedoCount is above 0.
            redoButton.setEnabled(redoLabelJavaLangStringRedoLabelEnable)
        }
        if (rDirtyFlags and 0xb != 0L) {
            TextBindingAdapter.setText(reviewLabel, reviewLabelJavaLangStringReviewLabel)
            reviewButton.setEnabled(reviewLabelJavaLangStringReviewLabelEnable)
        }
        if (rDirtyFlags and 0x9 != 0L) {
            TextBindingAdapter.setText(countView, reviewCountCountJavaLangString)
            k_2.I(countView, false)
        }
    }

    override fun setRedoCount(RedoCount: RedoCount?) {
        mRedoCount = RedoCount
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4.toLong()
        }
        P()
        requestRebind()
    }

    override fun setReviewCount(ReviewCount: ReviewCount?) {
        mReviewCount = ReviewCount
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2.toLong()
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
            // Replaces the pending bits instead of adding to them; bit 8 lies in every mask that
            // executeBindings tests, so no view is skipped.
            mDirtyFlags = 0x8.toLong()
        }
        requestRebind()
    }
}
