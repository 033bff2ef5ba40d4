/*
 * Only kind 13 exists. It runs as an RxJava error consumer for a player's download: it cleans up
 * under the player's lock and then tells the listeners and the crash reporter.
 */
package app.action

import app.audio.AudioPlayerFragment
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.rxjava3.functions.Consumer

/**
 * Callbacks built as SelectorCallback(kind, owner, payload); 13: an audio download failed, so the
 * player drops the URL and its partial cache file, tells its listeners and reports the failure.
 */
class SelectorCallback(private val kind: Int, private val owner: Any?, private val payload: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Any other kind is accepted at construction and fails only on first use.
        if (kind != 13) throw IllegalArgumentException("SelectorCallback: no callback of kind $kind")
        val player = owner as AudioPlayerFragment
        val url = payload as String
        val error = value as Throwable
        // PlayerCallbacks guards downloadingUrls with this same player lock, so removing the URL
        // and deleting the partial cache file happen together.
        synchronized(player) {
            player.downloadingUrls.remove(url)
            val cache = player.getAudioCacheFile(url)
            if (cache.exists()) cache.delete()
        }
        player.listeners.forEach { it.onDownloadFailed(url, error) }
        CrashReport.postCatchedException(error)
    }
}
