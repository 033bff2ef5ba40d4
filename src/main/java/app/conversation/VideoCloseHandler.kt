/*
 * Click handler that closes the video screen.
 */
package app.conversation

import android.view.View
import com.evtano.learn.ui.common.VideoActivity

class VideoCloseHandler(private val activity: VideoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.finish()
    }
}
