/*
 * Opens one image in a zoomable full-screen viewer and can be started with a shared-element
 * transition. onCreate makes sure the viewer library has an image loader, then wires custom bitmap
 * decoders into every still image view it creates and shows the URL from the intent. Every touch
 * also passes through a gesture detector whose tap listener acts on this activity, while the views
 * still receive the touch. The watermark text is worked out once from the current session in
 * onCreate.
 */
package com.evtano.learn.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import app.auth.AuthStore
import app.conversation.BaseActivity
import app.conversation.ImageDecoderFactory
import app.conversation.ImageTapListener
import app.conversation.ImageViewerDecoder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.evtano.learn.databinding.ActivityImageViewerBinding
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.view.ImageViewFactory

/**
 * Shows one image full screen (zoom and pan), with the signed-in user written faintly across it
 * as a watermark. A tap switches between a dark and a light background; the button closes.
 */
class ImageViewerActivity : BaseActivity() {

    lateinit var _binding: ActivityImageViewerBinding

    /** The mark written over the image (the signed-in user), or null for none. */
    var watermark: String? = null

    /** Whether the next tap turns the background light (it starts dark). */
    var lightBackground = true

    /**
     * Assigned in onCreate; dispatchTouchEvent uses it, so touches can only be handled after
     * onCreate has run.
     */
    private lateinit var tapDetector: GestureDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BigImageViewer is global: asking for its loader throws IllegalStateException while none
        // is set, and that case installs a ViewerImageLoader on the application context, so the
        // loader outlives this activity.
        try {
            BigImageViewer.imageLoader()
        } catch (e: IllegalStateException) {
            BigImageViewer.initialize(ViewerImageLoader(applicationContext))
        }
        _binding = ActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // The nickname and the user id are joined by a space, and a null nickname is dropped, so a
        // user with id 42 and no nickname gets "42". With no session or no user data the watermark
        // stays null.
        watermark = AuthStore.session?.data?.let { user -> listOfNotNull(user.nickname, user.id.toString()).joinToString(" ") }

        val decoders = ImageDecoderFactory(ImageViewerDecoder(this))
        // Each still image view the viewer creates decodes its bitmaps through the same factory,
        // so every image shown here goes through ImageViewerDecoder.
        _binding.bigImageView.setImageViewFactory(object : ImageViewFactory() {
            override fun createStillImageView(context: Context): SubsamplingScaleImageView =
                super.createStillImageView(context).apply { setBitmapDecoderFactory(decoders) }
        })
        tapDetector = GestureDetector(this, ImageTapListener(this))
        _binding.tintButton.setOnClickListener { finish() }
        // With no URL extra, no image is requested and the screen stays empty.
        intent.getStringExtra(ARG_URL)?.let { _binding.bigImageView.showImage(Uri.parse(it)) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector sees every touch before the view tree does, so taps are noticed even when
        // the zoomable image consumes the event. Its result is ignored, so it never stops the
        // touch from reaching the views.
        tapDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val ARG_URL = "ARG_URL"

        /** Opens the image at [url], growing it out of [view] where the context is an activity. */
        @JvmStatic
        fun start(context: Context, view: View?, url: String?) {
            val intent = Intent(context, ImageViewerActivity::class.java).putExtra(ARG_URL, url)
            // A scene transition needs an Activity and a shared view, which is matched by the
            // transition name "image". Any other context starts a plain activity, and a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK to start one.
            if (context is Activity && view != null) {
                context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "image").toBundle())
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        /**
         * Same as start, kept under a second name for callers.
         */
        @JvmStatic
        fun show(context: Context, view: View?, url: String?) = start(context, view, url)
    }
}
