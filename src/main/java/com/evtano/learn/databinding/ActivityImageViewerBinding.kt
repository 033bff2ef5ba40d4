/*
 * Inflates activity_image_viewer and holds its big image view, its tint button and its root
 * FrameLayout.
 */
package com.evtano.learn.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.evtano.learn.R
import com.github.piasy.biv.view.BigImageView

/** View binding of activity_image_viewer. */
class ActivityImageViewerBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val bigImageView: BigImageView,
    @JvmField val frameLayout: FrameLayout,
    @JvmField val tintButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityImageViewerBinding {
            // With a null parent and attachToRoot false, the root comes back detached, and the
            // caller attaches it.
            val root = inflater.inflate(R.layout.activity_image_viewer, null, false) as FrameLayout
            // frameLayout is the root itself, passed a second time. The other two views are looked
            // up by id under it.
            return ActivityImageViewerBinding(root, root.findViewById(R.id.big_image_view), root, root.findViewById(R.id.tint_button))
        }
    }
}
