/*
 * A click calls play with the url and flag; a null player ignores the click.
 */
package app.audio

import android.view.View

class PlayClickListener(
    private val listener: AudioPlayer?,
    private val url: String,
    private val authed: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        listener?.play(url, authed)
    }
}
