/*
 * After each seek finishes, passes the player's current position and total duration to the
 * fragment's notifyProgress.
 */
package app.audio

import android.media.MediaPlayer

class SeekCompleteListener(
    val owner: AudioPlayerFragment,
    val player: MediaPlayer): MediaPlayer.OnSeekCompleteListener {

    override fun onSeekComplete(mp: MediaPlayer?) {
        val fragment = owner
        val mediaPlayer = player
        fragment.notifyProgress(mediaPlayer.currentPosition, mediaPlayer.duration)
    }
}
