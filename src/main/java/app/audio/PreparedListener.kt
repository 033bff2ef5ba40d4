/*
 * Once the player is prepared, seeks to the fragment's rangeStart when that value is positive,
 * then starts playback through the fragment.
 */
package app.audio

import android.media.MediaPlayer

class PreparedListener(
    val owner: AudioPlayerFragment,
    val player: MediaPlayer): MediaPlayer.OnPreparedListener{

    override fun onPrepared(mp: MediaPlayer) {
        val fragment = owner
        val mediaPlayer = player

        if (fragment.rangeStart > 0)
            mediaPlayer.seekTo(fragment.rangeStart)

        fragment.startPlayback()
    }

}
