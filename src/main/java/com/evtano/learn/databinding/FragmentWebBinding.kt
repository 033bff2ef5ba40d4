/*
 * Looks up the views of an already inflated fragment_web by id: the page, its progress bar, the
 * pull-to-refresh layout, the video container and the bottom bar with its buttons. It keeps the
 * inflated view as root.
 */
package com.evtano.learn.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.evtano.learn.R
import com.tencent.smtt.sdk.WebView

/** The views of fragment_web (WebFragment): the page, its progress and the bottom bar's buttons. */
class FragmentWebBinding private constructor(
    private val rootView: View,
    @JvmField val web: WebView,
    @JvmField val webProgress: ProgressBar,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val videoContainer: FrameLayout,
    @JvmField val bottomBar: LinearLayout,
    @JvmField val close: View,
    @JvmField val back: View,
    @JvmField val forward: View,
    @JvmField val refresh: View,
    @JvmField val more: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each view is found under the given view, which also becomes the binding's root, so that
         * view must be the layout's root.
         */
        @JvmStatic
        fun bind(view: View) = FragmentWebBinding(
            view, view.findViewById(R.id.web), view.findViewById(R.id.web_progress),
            view.findViewById(R.id.swipe_refresh), view.findViewById(R.id.video_container),
            view.findViewById(R.id.bottom_bar), view.findViewById(R.id.close), view.findViewById(R.id.back),
            view.findViewById(R.id.forward), view.findViewById(R.id.refresh), view.findViewById(R.id.more)
        )
    }
}
