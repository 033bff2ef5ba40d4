/*
 * Binds a layout whose root view is passed in alongside its PlayerView. getRoot returns that root
 * exactly as given.
 */
package app.viewbinding

import android.view.View
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding

/** The views of fragment_video: the player view, which is also the layout's root. */
class PlayerBinding(private val rootView: View, @JvmField val controller: PlayerView) : ViewBinding {
    override fun getRoot(): View = rootView
}
