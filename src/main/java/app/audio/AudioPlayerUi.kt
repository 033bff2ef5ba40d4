/*
 * Declares one entry point for starting audio into an AudioPlayerBinding, plus companion helpers
 * around it. bindControls wires the play button, seek bar and speed chip to an AudioPlayer.
 * applyEvent maps player payloads back onto the same binding and onto an optional track
 * ProgressBar, whose animation setSpinning starts or stops.
 */
package app.audio

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ProgressBar
import app.databinding.AudioPlayerBinding
import app.event.BlankRefreshEvent
import app.payload.PausePayload
import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.ProgressPayload
import app.payload.SpeechPayload
import androidx.activity.k_2
import com.evtano.learn.R
import ui.richtext.ViewClickUtils

interface AudioPlayerUi {

    fun playAudio(
        context: Context,
        layout: AudioPlayerBinding,
        url: String,
        player: AudioPlayer,
        offline: Boolean,
        highlight: Boolean
    )

    companion object {

        @JvmStatic
        fun bindControls(
            context: Context,
            layout: AudioPlayerBinding,
            url: String,
            player: AudioPlayer,
            offline: Boolean
        ) {
            // The offline flag is what PlayClickListener later passes to play as playOnPrepared.
            val authed: Boolean = offline
            with(layout) {
                controls.visibility = View.VISIBLE
                // Each bind resets the controls to the not-playing state and the speed label to
                // 1.0x, whatever speed the player had.
                setPlaying(false)
                ViewClickUtils.bindClick(playButton, PlayClickListener(player, url, authed))
                seekBar.setOnSeekBarChangeListener(
                    SeekBarListener(
                        player
                    )
                )
                speedChip.text = "1.0x"
                ViewClickUtils.bindClick(
                    speedChip,
                    SpeedMenuClick(
                        context,
                        layout,
                        player
                    )
                )
            }
        }

        @JvmStatic
        fun playAudioDefault(
            ui: AudioPlayerUi,
            context: Context,
            layout: AudioPlayerBinding,
            url: String,
            player: AudioPlayer
        ) {
            // Both offline and highlight are passed as false.
            ui.playAudio(
                context,
                layout,
                url,
                player,
                false,
                false
            )
        }

        @JvmStatic
        fun applyEvent(
            event: Any,
            context: Context,
            layout: AudioPlayerBinding,
            trackBar: ProgressBar?
        ) {
            // Each payload type updates only its own part of the binding; any other event is
            // ignored.
            if (event is BlankRefreshEvent) {
                layout.setLoading(false)
            } else if (event is SpeechPayload<*>) {
                layout.setItem(event.a)
                layout.setLoading(false)
            } else if (event is PausePayload) {
                // PausePayload shows the pause icon and animates the track bar, while PlayPayload
                // and PlayStatePayload show the play icon and stop the animation.
                layout.playButton.setImageResource(R.drawable.ic_pause)
                layout.setLoading(false)
                if (trackBar != null) {
                    setSpinning(trackBar, true)
                }
            } else if (event is ProgressPayload) {
                // The payload's a field sets the seek bar progress and b its maximum; each is also
                // passed through k_2.t into the title and subtitle.
                val payload: ProgressPayload = event
                val progress: Int = payload.a
                layout.setTitle(k_2.t(progress))
                val duration: Int = payload.b
                layout.setSubtitle(k_2.t(duration))
                layout.seekBar.max = duration
                layout.seekBar.progress = progress
            } else if (event is PlayPayload) {
                layout.playButton.setImageResource(R.drawable.ic_play)
                val need: Boolean = context.resources.configuration.keyboard == 2
                layout.setLoading(need)
                if (trackBar != null) {
                    setSpinning(trackBar, false)
                }
            } else if (event is PlayStatePayload) {
                layout.playButton.setImageResource(R.drawable.ic_play)
                // Unlike PlayPayload, this also moves the seek bar back to 0.
                layout.seekBar.progress = 0
                val loading: Boolean = context.resources.configuration.keyboard == 2
                layout.setLoading(loading)
                if (trackBar != null) {
                    setSpinning(trackBar, false)
                }
            }
        }

        @JvmStatic
        fun setSpinning(trackBar: ProgressBar, active: Boolean) {
            // Only an AnimationDrawable indeterminate drawable is started or stopped; any other
            // drawable is left as it is.
            val drawable = trackBar.indeterminateDrawable
            if (drawable is AnimationDrawable) {
                if (active) {
                    drawable.start()
                } else {
                    drawable.stop()
                }
            }
        }
    }
}
