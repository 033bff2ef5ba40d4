/*
 * Serves as both an RxJava Consumer and a menu listener, with the kind chosen at construction
 * picking the branch. For accept, owner is the player fragment; for the menu, it is the player's
 * binding. The download branches keep downloadingUrls in step with the listeners under the
 * player's lock.
 */
package app.audio

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.databinding.AudioPlayerBinding
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import l8.ErrorLogger

/**
 * The audio player's callbacks, built as X(kind, player, url) under the names of the shared
 * dispatch tables (ActionDispatcher, SwitchCallback, TaggedDispatcher, CallbackDispatcher). Those
 * tables name screens of every job and can't be built yet, and their branches of these numbers
 * are not the player's, so the player's files import this class under those names.
 * accept: 3 the progress timer started, 14 a download finished (the file), 19 a download started,
 * 27 the progress timer failed; onMenuItemClick: 14 a choice of the speed menu.
 */
class PlayerCallbacks(private val kind: Int, private val owner: Any?, private val payload: Any? = null) :
    Consumer<Any?>, PopupMenu.OnMenuItemClickListener {

    override fun accept(value: Any?) {
        val player = owner as AudioPlayerFragment
        when (kind) {
            3 -> player.listeners.forEach { it.onPlay() }
            14 -> {
                val url = payload as String
                // Removed under the same lock that SelectorCallback uses on failure, before the
                // listeners hear about the file.
                synchronized(player) { player.downloadingUrls.remove(url) }
                player.listeners.forEach { it.onDownloadComplete(value as File, url) }
            }
            19 -> {
                // a second request for the URL is dropped while this download runs
                val url = payload as String
                synchronized(player) { player.downloadingUrls.add(url) }
                player.listeners.forEach { it.onStart(url) }
            }
            // A timer failure is logged and reported as a play error for the current url; when
            // there is no current url it is only logged.
            27 -> {
                val error = value as Throwable
                ErrorLogger.log(error, "audioTimer")
                player.currentUrl?.let { player.reportPlayError(it, error.toString()) }
            }
            else -> throw noBranch()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only kind 14 works as a menu listener; any other kind fails when an item is chosen.
        if (kind != 14) throw noBranch()
        val binding = owner as AudioPlayerBinding
        val player = payload as AudioPlayer
        // the items are titled by their speed, "0.5x" to "2.0x"
        player.setSpeed(item.title.toString().removeSuffix("x").toFloat())
        binding.speedChip.text = item.title
        return true
    }

    private fun noBranch() = IllegalArgumentException("PlayerCallbacks: no callback of kind $kind")
}
