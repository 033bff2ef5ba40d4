/*
 * A Runnable whose kind selects the work: kind 12 rewinds the player to the fragment's range start
 * and starts playback again.
 */
package tasks

import android.media.MediaPlayer
import app.audio.AudioPlayerFragment

/** Delayed work built as DelayedTask(kind, target, payload); 12 plays a finished audio again from the start of its range. */
class DelayedTask(private val kind: Int, private val target: Any?, private val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            12 -> {
                val fragment = target as AudioPlayerFragment
                val player = payload as MediaPlayer
                // Only a positive range start seeks; with 0 the player isn't moved before
                // startPlayback.
                if (fragment.rangeStart > 0) player.seekTo(fragment.rangeStart)
                fragment.startPlayback()
            }
            else -> throw IllegalArgumentException("DelayedTask: no task of kind $kind")
        }
    }
}
