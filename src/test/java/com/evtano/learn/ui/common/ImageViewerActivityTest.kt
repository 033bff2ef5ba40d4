package com.evtano.learn.ui.common

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import app.conversation.ImageViewerDecoder
import com.evtano.learn.R
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import app.auth.AuthStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A lesson's image opens in the viewer, marked with the signed-in user; a tap lightens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewerActivityTest {

    @Test
    fun lessonImageOpensWithWatermark() = SignedInBackend().use { backend ->
        val item = backend.lessonItem(2)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ImageViewerActivity.start(app, null, item.url)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, started.component?.className)

        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, started).setup().get()
        val user = AuthStore.session!!.data!!
        assertEquals("${user.nickname} ${user.id}", viewer.watermark)

        val file = await { viewer._binding.bigImageView.currentImageFile }
        val plain = BitmapFactory.decodeFile(file.path)
        val marked = ImageViewerDecoder(viewer).decode(viewer, Uri.fromFile(file))
        assertEquals(plain.width, marked.width)
        assertFalse("the watermark changes the picture", plain.sameAs(marked))

        // a tap turns the dark background light
        val t = SystemClock.uptimeMillis()
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertFalse(viewer.lightBackground)
        assertEquals(app.getColor(R.color.white), (viewer._binding.frameLayout.background as android.graphics.drawable.ColorDrawable).color)

        tap(viewer._binding.tintButton)
        assertTrue(viewer.isFinishing)
    }
}
