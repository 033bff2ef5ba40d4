/*
 * When playback ends, either posts a DelayedTask built with 12 to the main thread after 100 ms if
 * autoPlay is set, or tells the fragment that playback completed.
 */
package app.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import tasks.DelayedTask

class PlaybackCompletionListener(
    val autoPlay: Boolean,
    val owner: AudioPlayerFragment,
    val player: MediaPlayer): MediaPlayer.OnCompletionListener{
    override fun onCompletion(mp: MediaPlayer?) {
        val fragment = owner
        val mediaPlayer = player
        if (autoPlay)
        {
            Handler(Looper.getMainLooper()).postDelayed(DelayedTask(12, fragment, mediaPlayer), 100)
        }
        else
            fragment.notifyPlaybackCompleted()
    }
}
