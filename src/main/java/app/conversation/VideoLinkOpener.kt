/*
 * Opens the host VideoActivity's ARG_URL in whichever app handles ACTION_VIEW for it, starting
 * that activity from the button's context.
 */
package app.conversation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import com.evtano.learn.ui.common.VideoActivity

internal class VideoLinkOpener(
    val button: ImageButton,
    val activity: VideoActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = button.context
        val url = activity.intent.getStringExtra("ARG_URL") ?: ""
        context?.also {
            val uri = Uri.parse(url)
            it.startActivity(Intent(Intent.ACTION_VIEW).apply { data = uri })
        }
    }
}
