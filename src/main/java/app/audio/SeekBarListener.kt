/*
 * Hands the bar's progress to the player only when a drag ends; progress changes and the drag
 * start are ignored.
 */
package app.audio

import android.widget.SeekBar

/** Moves the player to where the user lets go of the seek bar. */
class SeekBarListener(private val player: AudioPlayer) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) = player.seekBy(seekBar.progress)
}
