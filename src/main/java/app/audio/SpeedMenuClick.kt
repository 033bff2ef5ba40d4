/*
 * Click handler that opens the speed menu as a popup anchored to the clicked view. Item clicks go
 * to a PlayerCallbacks built with code 14, the player binding and the player, so that class
 * decides what each choice does.
 */
package app.audio

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.audio.PlayerCallbacks as SwitchCallback
import app.databinding.AudioPlayerBinding
import com.evtano.learn.R

internal class SpeedMenuClick(
    private val context: Context,
    private val binding: AudioPlayerBinding,
    private val player: AudioPlayer
) : (View) -> Unit {

    override fun invoke(
        view: View
    ) {
        val popup = PopupMenu(this.context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.speed_menu, popup.menu)
        popup.setOnMenuItemClickListener(
            SwitchCallback(
                14,
                this.binding,
                this.player
            )
        )

        popup.show()
    }
}
