/*
 * Click handler that toggles playback on the video screen.
 */
package app.conversation

import android.view.View
import com.evtano.learn.ui.common.VideoActivity

class VideoToggleHandler(private val activity: VideoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.togglePlayback()
    }
}
