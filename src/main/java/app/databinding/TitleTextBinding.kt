/*
 * Binds a title and a subtitle into a header card. Each setter stores its string, raises its bit
 * (1 for title, 2 for subtitle) and schedules a rebind. executeBindings snapshots and clears the
 * bits and rewrites only the text whose own bit or the full-rebind bit 4 is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.activity.k_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evtano.learn.R
import adapters.TextBindingAdapter
import app.util.StringUtils

class TitleTextBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : CardHeaderBinding(bindingComponent, view, bindings[0] as ConstraintLayout, bindings[3] as View, bindings[1] as TextView, bindings[2] as TextView) {
    // Pending change bits: 1 = title, 2 = subtitle, 4 = full rebind
    var mDirtyFlags = -1L

    /**
     * mapBindings fills 4 slots; sViewsWithIds places the view with id split at slot 3, which goes
     * to the base class as a plain View.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds))

    init {
        container.tag = null
        titleText.tag = null
        subtitleText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var rDirtyFlags: Long
        synchronized(this) {
            rDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val title = mTitle
        val subtitle = mSubtitle
        // Mask 0x6 means subtitle bit or full rebind; the title uses 0x5.
        val dirtyFlagsAndFieldsValSubtitleJavaLangStringSubtitleResourceInt = rDirtyFlags and 0x6
        if (rDirtyFlags and 0x5 != 0L) {
            TextBindingAdapter.setText(titleText, title)
        }
        if (dirtyFlagsAndFieldsValSubtitleJavaLangStringSubtitleResourceInt != 0L) {
            // Subtitles of six or more characters go through the shortening helper
            if (subtitle != null && !StringUtils.isEmpty(subtitle) && subtitle.length >= 6) {
                // Example: a five-character subtitle is set directly, while a six-character one
                // goes through k_2.A; a null or empty subtitle also takes the direct setText.
                subtitleText.setText(k_2.A(subtitle, 2, subtitleText, 8))
            } else {
                subtitleText.setText(subtitle)
            }
        }
    }

    override fun setTitle(Title: String?) {
        mTitle = Title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1.toLong()
        }
        P()
        requestRebind()
    }

    override fun setSubtitle(Subtitle: String?) {
        mSubtitle = Subtitle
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
            // Overwrites the pending bits with bit 4, which both masks in executeBindings include.
            mDirtyFlags = 0x4.toLong()
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Registers the split view at slot 3 of the array that mapBindings builds.
            sViewsWithIds.put(R.id.split, 3)
        }
    }
}
