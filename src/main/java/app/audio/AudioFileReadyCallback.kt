package app.audio

import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import java.io.File

/**
 * Prepares playback only if the downloaded file still matches the fragment's current URL; stale
 * downloads are dropped.
 */
class AudioFileReadyCallback(val owner: AudioPlayerFragment, val url: String, val autoPlay: Boolean): ValueConsumer<Any> {
    override fun accept(o: Any) {
        val fragment = owner
        o as File

            // If url is current, prepare player.
            if (owner.currentUrl == url)
                fragment.prepareAndPlay(url, autoPlay, o.path)
            // Else, ignore downloaded file.


    }
}
