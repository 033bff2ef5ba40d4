/*
 * On a MediaPlayer error, logs the what and extra codes and reports them for the URL. It then
 * clears the fragment's current URL and, under the fragment's lock, drops the URL from
 * downloadingUrls and deletes its cache file.
 */
package app.audio

import android.media.MediaPlayer
import com.orhanobut.logger.Logger

class PlaybackErrorListener(
    val owner: AudioPlayerFragment,
    val url: String
): MediaPlayer.OnErrorListener{

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        val fragment = owner
        val failedUrl = url
        val hint = "MediaPlayerError:what=$what;extra=$extra"
        Logger.w("OnErrorListener:$hint")

        fragment.reportPlayError(failedUrl, hint)

        fragment.currentUrl = null
        synchronized(fragment) {
            fragment.downloadingUrls.remove(failedUrl)
            val file = fragment.getAudioCacheFile(failedUrl)
            if (file.exists()) file.delete()
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true
    }

}
