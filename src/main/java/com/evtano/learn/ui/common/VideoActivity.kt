/*
 * A full-screen video player. At first creation it picks a native player fragment for video file
 * URLs and a web fragment for anything else, and it adds the fragment under the tag "video". The
 * controls bar's buttons are wired to handlers that act on this activity. togglePlayback and
 * handleTap are the entry points those handlers and the player call. createIntent builds the
 * launching intent, and the optional object is sent only when it can travel as a Serializable
 * extra.
 */
package com.evtano.learn.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.conversation.BaseActivity
import app.conversation.VideoCloseHandler
import app.conversation.VideoFragment
import app.conversation.VideoLinkOpener
import app.conversation.VideoToggleHandler
import app.conversation.VideoWebFragment
import com.evtano.learn.R
import java.io.Serializable
import textfield.AnimatorUpdateHandler
import ui.richtext.ViewClickUtils

/**
 * Plays the video at ARG_URL full screen (from ARG_START to ARG_END when both are given) under a
 * bar of controls that a tap shows or hides; a video given as a web page plays in a web view.
 * With ARG_OBJECT (a level's video) the time watched is reported to the level.
 */
class VideoActivity : BaseActivity() {

    lateinit var _binding: Binding

    /**
     * Holds the views of activity_video looked up by id, used in place of a generated binding.
     */
    class Binding(val root: View) {
        val controls: View = root.findViewById(R.id.controls)
        val close: ImageButton = root.findViewById(R.id.close)
        val title: TextView = root.findViewById(R.id.title)
        val toggle: ImageButton = root.findViewById(R.id.toggle)
        val browser: ImageButton = root.findViewById(R.id.browser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, so its root layout params come only from
        // setContentView.
        _binding = Binding(layoutInflater.inflate(R.layout.activity_video, null))
        setContentView(_binding.root)
        _binding.title.text = intent.getStringExtra(ARG_TITLE)
        ViewClickUtils.setOnClick(_binding.close, VideoCloseHandler(this))
        ViewClickUtils.setOnClick(_binding.toggle, VideoToggleHandler(this))
        ViewClickUtils.setOnClick(_binding.browser, VideoLinkOpener(_binding.browser, this))
        // After recreation the fragment manager restores the "video" fragment itself, so it is
        // added only on first creation; adding it again would stack a second player.
        if (savedInstanceState == null) {
            val url = intent.getStringExtra(ARG_URL) ?: ""
            // A missing URL becomes an empty string, which matches no video suffix and so goes to
            // the web fragment.
            val fragment = if (isVideoFile(url)) VideoFragment() else VideoWebFragment()
            supportFragmentManager.beginTransaction().add(R.id.video_container, fragment, "video").commit()
        }
    }

    /**
     * Returns null when the "video" fragment is the web variant or is not there yet, so callers
     * must handle null.
     */
    private fun videoFragment() = supportFragmentManager.findFragmentByTag("video") as? VideoFragment

    /** Pauses a playing video or plays a paused one. */
    fun togglePlayback() {
        // With no native player, for example a video played as a web page, the toggle does
        // nothing.
        val player = videoFragment()?.player ?: return
        player.playWhenReady = !player.playWhenReady
        // The icon shows the state just set: pause while playing, play while paused.
        _binding.toggle.setImageResource(if (player.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play)
    }

    fun onPlayerClicked() = handleTap()

    /** A tap fades the controls out when they show, or in when they are hidden. */
    fun handleTap() {
        // Animates from 0 to 1 over 300 ms; AnimatorUpdateHandler(1, this) turns each frame into
        // the fade of the controls.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.addUpdateListener(AnimatorUpdateHandler(1, this))
        animator.start()
    }

    companion object {
        const val ARG_URL = "ARG_URL"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_OBJECT = "ARG_OBJECT"
        const val ARG_START = "ARG_START"
        const val ARG_END = "ARG_END"

        private val VIDEO_FILES = listOf(".mp4", ".m3u8", ".mov", ".webm", ".mkv", ".3gp")

        /**
         * The query string is cut off before the suffix test, so "a/clip.MP4?t=3" becomes
         * "a/clip.MP4", matches ".mp4" ignoring case and counts as a video file.
         */
        private fun isVideoFile(url: String) =
            VIDEO_FILES.any { url.substringBefore('?').endsWith(it, ignoreCase = true) }

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String?, obj: Any?): Intent {
            val intent = Intent(context, VideoActivity::class.java).putExtra(ARG_URL, url)
            if (title != null) intent.putExtra(ARG_TITLE, title)
            // Only a level's statistics (a serializable map) go along; other objects play plainly.
            if (obj is Serializable) intent.putExtra(ARG_OBJECT, obj)
            return intent
        }
    }
}
