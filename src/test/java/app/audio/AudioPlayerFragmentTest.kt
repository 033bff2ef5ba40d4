/*
 * Drives an AudioPlayerFragment in a bare activity against the signed-in backend's server. Its
 * Listener callbacks are recorded as strings, so both the order and the count of events can be
 * asserted. SpeedShadow stands in for MediaPlayer's playback parameters so that a speed change can
 * be read back.
 */
package app.audio

import android.media.MediaPlayer
import android.media.PlaybackParams
import androidx.fragment.app.FragmentActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A lesson's audio item downloads from the backend stand-in into the cache, plays, pauses, seeks and changes speed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioPlayerFragmentTest.SpeedShadow::class])
class AudioPlayerFragmentTest {

    @Test
    fun lessonAudioPlaysPausesSeeksAndChangesSpeed() = SignedInBackend().use { backend ->
        val url = backend.server.rootUrl() + "files/c70012.mp3" // the greetings lesson's audio
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val player = AudioPlayerFragment()
        activity.supportFragmentManager.beginTransaction().add(player, "audio").commitNow()
        val heard = mutableListOf<String>()
        player.listeners.add(object : AudioPlayer.Listener {
            override fun onLoading(percent: Int) { heard += "loaded" }
            override fun onStart() { heard += "start" }
            override fun onPause() { heard += "pause" }
            override fun onPlaying(current: Int, duration: Int) { heard += "at $current/$duration" }
        })
        // The shadow player plays only sources it was told about. The cache file's path, not the
        // URL, gets a 3000 ms duration before play, so playback is expected from the downloaded
        // file.
        val cached = player.getAudioCacheFile(url)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.path), ShadowMediaPlayer.MediaInfo(3000, 0))

        player.play(url, true)
        // Polls until the fragment's MediaPlayer reports playing. That same player is kept to show
        // the later calls reuse it.
        val mediaPlayer = await { player.player?.takeIf { it.isPlaying } }
        assertTrue(cached.length() > 0)
        assertTrue(heard.containsAll(listOf("loaded", "start")))

        player.pause()
        assertFalse(mediaPlayer.isPlaying)
        assertEquals("pause", heard.last())

        // Seeks 1200 ms forward from the paused position; the listener must then report 1200 of
        // the 3000 ms.
        player.seekBy(1200)
        await { heard.lastOrNull()?.takeIf { it == "at 1200/3000" } }

        // the same URL again plays on from there, without a second download
        player.play(url, true)
        assertTrue(mediaPlayer.isPlaying)
        assertEquals(1, heard.count { it == "loaded" })

        player.setSpeed(1.5f)
        assertEquals(1.5f, mediaPlayer.playbackParams.speed)

        // a sentence at the audio's start, asked for while paused past its end, plays from its start
        player.pause()
        // The sentence spans 0 to 1000 ms, and after the 1200 ms seek the position lies past it,
        // so play has to move back before playing.
        player.play(0, 1000, url, true)
        await { mediaPlayer.currentPosition.takeIf { it < 1000 } }
        assertTrue(mediaPlayer.isPlaying)
    }

    /** MediaPlayer's playback parameters are native; this keeps them. */
    @Implements(MediaPlayer::class)
    class SpeedShadow : ShadowMediaPlayer() {
        /**
         * Starts with default parameters and returns whatever was set last.
         */
        private var params = PlaybackParams()

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(value: PlaybackParams) {
            params = value
        }
    }
}
