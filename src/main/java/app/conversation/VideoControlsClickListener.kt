/*
 * Forwards a tap on the player controls to the host VideoActivity's onPlayerClicked; with any
 * other host, or with no activity, the tap does nothing.
 */
package app.conversation

import android.view.View
import com.evtano.learn.ui.common.VideoActivity
import java.lang.NullPointerException

internal class VideoControlsClickListener(
    private val fragment: VideoFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val flag = VideoFragment.FLAG_DEFAULT

        if (fragment.activity is VideoActivity) {
            ((fragment.activity ?: throw NullPointerException(
                "null cannot be cast to non-null type com.evtano.learn.ui.common.VideoActivity"
            )) as VideoActivity).onPlayerClicked()
        }
    }
}
