/*
 * Hosts a Tencent X5 WebView with pull-to-refresh, a progress bar, a bottom navigation bar and a
 * container for fullscreen video. onCreateView creates the binding, and onViewCreated configures
 * the settings, clients and button listeners, then loads the URL from the activity's intent.
 * webClient keeps the back and forward buttons in step with history and routes mailto links out,
 * while chromeClient drives the progress bar and moves custom video views in and out.
 * GestureListener writes the scroll counters and calls onTapped, which subclasses can override.
 */
package app.conversation

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.anim.BarUpdateListener
import kotlin.text.contains as containsText
import textfield.GestureTouchListener as TouchListener
import app.utils.ScreenUtils
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.evtano.learn.R
import com.evtano.learn.databinding.FragmentWebBinding
import l8.ErrorLogger
import ui.click.ActionClickListener

open class WebFragment : BaseFragment() {

    /**
     * Set in onCreateView; every client callback and listener reads it, so touching it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var _binding: FragmentWebBinding

    /**
     * Running scroll totals that GestureListener adds its deltas to.
     */
    var scrollX = 0f
    var scrollY = 0f
    var scrollYTotal = 0f
    var lastRequestCode = 0
    var isFullscreen = false
    var lastState = DEFAULT_FLAG

    /**
     * Held as a Lazy object rather than delegated, so callers read barHeight.value; the first read
     * needs the fragment attached to reach resources.
     */
    val barHeight = lazy { resources.getDimensionPixelSize(R.dimen.bar_height) }

    /**
     * Built on the first .value read and captures the bottom bar's layout params at that moment,
     * so it must be read after onCreateView. It runs 0 to 1 over 300 ms.
     */
    val barAnimator = lazy {
        val barLayoutParams = _binding.bottomBar.layoutParams
        ValueAnimator.ofFloat(0f, 1f).run {
            duration = 300L
            addListener(FragmentAnimatorListener(this@WebFragment))
            addUpdateListener(BarUpdateListener(1, this@WebFragment, barLayoutParams))
            this
        }
    }

    /**
     * Takes context when first read, so the first read must happen while the fragment is attached.
     */
    val gestureDetector = lazy {
        GestureDetector(context, GestureListener(this@WebFragment))
    }

    private val webClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // On Android M and above the error's description text is logged; below that, the error
            // object itself is logged.
            val description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) error?.description.toString() else error
            ErrorLogger.log("webView load error: ${request?.url} \n $description")
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        // Returns true only for mailto links, so the WebView does not load them; every other URL
        // returns false and loads as usual. The mail address is rebuilt into a mailto URI for
        // ACTION_SENDTO, and a missing mail app is only logged.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val isMail = request?.url?.scheme == "mailto"
            if (isMail) {
                request.url?.schemeSpecificPart?.let { url ->
                    context?.let { ctx ->
                        Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:$url")
                        }.also {
                            try {
                                ctx.startActivity(it)
                            } catch (e: ActivityNotFoundException) {
                                ErrorLogger.log("no activity to handle mail link: $url")
                            }
                        }
                    }
                }
            }
            return isMail
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // anchor jumps inside a page leave the navigation buttons unchanged
            if (url == null || !url.containsText("#")) {
                // A null view counts as no history, since each check compares against true.
                _binding.back.isEnabled = view?.canGoBack() == true
                _binding.forward.isEnabled = view?.canGoForward() == true
            }
        }
    }

    private val chromeClient = object : WebChromeClient() {

        override fun onHideCustomView() {
            super.onHideCustomView()
            val isAuto = ScreenUtils.isAutoRotateEnabled()
            if (isAuto){
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }else{
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            _binding.web.visibility = View.VISIBLE
            _binding.videoContainer.apply {
                visibility = View.GONE
                removeAllViews()
            }
        }

        // p1 is the load percentage. At 100 the bar is hidden and the spinner started by a
        // pull-to-refresh is stopped, which is the only place that spinner ends.
        override fun onProgressChanged(p0: WebView?, p1: Int) {
            super.onProgressChanged(p0, p1)
            _binding.webProgress.visibility = if (p1 == 100) View.GONE else View.VISIBLE
            if (p1 == 100) {
                _binding.swipeRefresh.isRefreshing = false
            }
            _binding.webProgress.progress = p1
        }

        override fun onReceivedTitle(p0: WebView?, p1: String?) {
            super.onReceivedTitle(p0, p1)
        }

        // A null view is ignored. Otherwise the WebView is hidden and the video view goes into
        // videoContainer, and onHideCustomView reverses both and empties the container.
        override fun onShowCustomView(view: View?, p1: IX5WebChromeClient.CustomViewCallback?) {

            super.onShowCustomView(view, p1)

            view?.let { v ->
                val isAuto = ScreenUtils.isAutoRotateEnabled()
                // With auto-rotate on, the activity is asked for sensor landscape; otherwise the
                // orientation is left unspecified.
                if (isAuto){
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }else{
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
                _binding.web.visibility = View.GONE
                _binding.videoContainer.apply {
                    visibility = View.VISIBLE
                    addView(v)
                }
            }
        }
    }

    private fun setBottomBarVisible(visible: Boolean) {
        _binding.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Invoked by GestureListener on every single tap; does nothing here, so subclasses override
     * it.
     */
    open fun onTapped() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        // The binding is bound to the view before it is returned, so onViewCreated and the clients
        // can use _binding.
        _binding = FragmentWebBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.swipeRefresh.apply {
            context?.apply {
                setColorSchemeColors(ContextCompat.getColor(this, com.evtatec.iink.R.color.colorAccent))
            }
            setOnRefreshListener {
                _binding.web.reload()
            }
            // Reports that the child can scroll up whenever the page is scrolled down, so a pull
            // only starts a refresh at the top of the page.
            setOnChildScrollUpCallback { parent, child ->
                _binding.web.scrollY > 0
            }
        }
        _binding.web.apply {
            // Turns on JavaScript, file access, zoom, database and DOM storage for the loaded
            // pages.
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                setSupportZoom(true)
                databaseEnabled = true
                setAllowFileAccess(true)
                domStorageEnabled = true
            }
            this.webViewClient = this@WebFragment.webClient
            this.webChromeClient = this@WebFragment.chromeClient
            setOnTouchListener(TouchListener(1, this@WebFragment))
        }
        _binding.close.setOnClickListener(WebNavClickListener(this@WebFragment, 0 ))
        _binding.back.apply {
            // Back and forward start disabled until doUpdateVisitedHistory enables them from the
            // real history.
            isEnabled = false
            setOnClickListener(WebBackClickListener(this@WebFragment, 0))
        }
        _binding.forward.apply {
            isEnabled = false
            setOnClickListener(ActionClickListener(3, this@WebFragment))
        }
        _binding.refresh.setOnClickListener(WebNavClickListener(this@WebFragment, 1))

        _binding.more.setOnClickListener(WebBackClickListener(this@WebFragment, 1))

        activity?.apply {
            // Loads the URL passed as the ARG_URL extra of the hosting activity's intent; without
            // it the page stays empty.
            intent?.getStringExtra("ARG_URL")?.let {
                _binding.web.loadUrl(it)
            }
        }

        setBottomBarVisible(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView after the fragment's own teardown; the binding still points at it,
        // so nothing may use _binding.web afterwards.
        _binding.web.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment's pause to the WebView.
        _binding.web.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment's resume to the WebView.
        _binding.web.onResume()
    }

    companion object {

        /**
         * Starting value of lastState.
         */
        private const val DEFAULT_FLAG = 0

        /** Shows or hides the bottom bar of [fragment] (for the screens built on this one). */
        fun setBottomBarVisible(fragment: WebFragment, visible: Boolean) = fragment.setBottomBarVisible(visible)

    }
}
