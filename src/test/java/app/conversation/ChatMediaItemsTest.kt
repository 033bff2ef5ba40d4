/*
 * Opens a lesson from MainActivity in a large landscape configuration and works its chat list the
 * way a user would. The local tap helper waits for the first conversation of a given type, taps a
 * view in its row and returns that conversation. Audio is checked on the chat's
 * AudioPlayerFragment. The image viewer is built from the very intent the chat started.
 */
package app.conversation

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.auth.AuthStore
import java.time.Duration
import app.audio.AudioPlayerFragment
import app.repeat.CourseFragment
import com.evtano.learn.R
import com.evtano.learn.model.Conversation
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.common.ImageViewerActivity
import com.evtano.learn.ui.lesson.LessonActivityTest.Companion.openCourseTask
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The lesson's chat: its audio item downloads from the backend stand-in and plays, a tap pauses and
 * plays it; a tap on its image item opens the viewer, which marks it with the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatMediaItemsTest {

    @Test
    fun audioItemPlaysAndImageItemOpensTheViewer() = SignedInBackend().use { backend ->
        val lesson = openCourseTask(Robolectric.buildActivity(MainActivity::class.java).setup().visible().get())
        val chat = lesson.chatFragment.value as CourseFragment
        val list = await { chat.binding }.recyclerView
        fun tap(type: Int, id: Int): Conversation {
            // indexOfFirst gives -1 while no item of that type exists, and takeIf turns that into
            // null.
            val item = await { chat.adapter.data.indexOfFirst { (it as Conversation).type == type }.takeIf { it >= 0 } }
            tap(row(list, item).findViewById(id))
            return chat.adapter.data[item] as Conversation
        }

        // "I get it" on the greeting brings the audio item (the lesson's seeded mp3)
        val player = chat.childFragmentManager.findFragmentByTag("audio") as AudioPlayerFragment
        val url = backend.server.rootUrl() + "files/c70012.mp3"
        // The 3000 ms duration is registered under the cache file's path before the tap, so the
        // audio can be prepared once its download lands.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.getAudioCacheFile(url).path), ShadowMediaPlayer.MediaInfo(3000, 0))
        tap(1, R.id.next)
        // the audio reply arrives last, so it plays by itself half a second later
        await { chat.adapter.data.firstOrNull { (it as Conversation).type == 4 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val playing = await { player.player?.takeIf { it.isPlaying } }
        assertEquals(url, player.currentAudio)
        // a tap on it pauses it, another plays on
        tap(4, R.id.msg)
        assertFalse(playing.isPlaying)
        tap(4, R.id.msg)
        assertTrue(playing.isPlaying)
        // played to its end, the audio item is finished: its "next" shows and the input is on again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(playing.isPlaying)
        val audio = chat.adapter.data.indexOfFirst { (it as Conversation).type == 4 }
        // The row is looked up again by position, so the wait also covers the item being rebound
        // with its next button.
        await { list.findViewHolderForAdapterPosition(audio)?.itemView?.findViewById<View>(R.id.next)?.takeIf { it.visibility == View.VISIBLE } }
        chat.binding!!.et.setText("Hello")
        // With text typed, send is enabled only if the chat input has been turned on again.
        assertTrue(chat.binding!!.send.isEnabled)

        // next on the finished audio item brings in the image item, type 2.
        tap(4, R.id.next)
        val image = tap(2, R.id.msg)
        val viewer = shadowOf(lesson).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, viewer.component?.className)
        assertEquals(image.url, viewer.getStringExtra(ImageViewerActivity.ARG_URL))

        // the viewer marks the picture with the signed-in user; a tap lightens it, its button closes it
        val shown = Robolectric.buildActivity(ImageViewerActivity::class.java, viewer).setup().get()
        val user = AuthStore.session!!.data!!
        assertEquals("${user.nickname} ${user.id}", shown.watermark)
        val file = await { shown._binding.bigImageView.currentImageFile }
        val plain = BitmapFactory.decodeFile(file.path)
        // The viewer's decoder loads the same file. The same width with different pixels shows the
        // mark is drawn into the bitmap itself.
        val marked = ImageViewerDecoder(shown).decode(shown, Uri.fromFile(file))
        assertEquals(plain.width, marked.width)
        assertFalse("the watermark changes the picture", plain.sameAs(marked))
        val t = SystemClock.uptimeMillis()
        // A quick down and up at 10,10 is the tap that changes the background.
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertFalse(shown.lightBackground)
        assertEquals(shown.getColor(R.color.white), (shown._binding.frameLayout.background as ColorDrawable).color)
        tap(shown._binding.tintButton)
        assertTrue(shown.isFinishing)
    }
}
