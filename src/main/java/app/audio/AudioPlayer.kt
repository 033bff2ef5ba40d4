/*
 * Declares the player's controls and a Listener whose default methods pass each event through
 * three naming layers. A listener therefore overrides only the layer it uses.
 */
package app.audio

import java.io.File

/**
 * Plays the audio of a url (downloaded to a cache file first); implemented by AudioPlayerFragment
 * and handed to the adapters and screens that play question and card audio.
 */
interface AudioPlayer {
    fun play(url: String, playOnPrepared: Boolean)

    fun pause()

    fun resume()

    fun stop()

    /** Moves the position by position ms (negative to go back). */
    fun seekBy(position: Int)

    /**
     * The speed is a factor, such as 1.5 from the speed menu's "1.5x" item.
     */
    fun setSpeed(speed: Float)

    /** Which item a player is busy with (what the lesson screens' onSelect gets). */
    class Notify(val url: String)

    /**
     * What a player tells its listeners; each listener handles the events it shows. The player
     * calls the first group; each of its events is handed on to the second group (the names the
     * chat's row updates take), and from there to the third (the lesson screens' names).
     */
    interface Listener {
        /** The audio of url started downloading. */
        fun onStart(url: String) = onDownloadStart(url)

        // For example, onDownloadComplete leads to onDownloadSuccess and then onLoading(100), so a
        // lesson screen that overrides only onLoading sees 100 when a file arrives.
        fun onDownloadComplete(file: File, url: String) = onDownloadSuccess(file, url)

        fun onDownloadFailed(url: String, e: Throwable) = onDownloadError(url, e)

        // A null exception yields the text "null"; an exception with no message yields its
        // toString.
        fun onPlayError(url: String, e: Exception?) = onError(e?.message ?: e.toString())

        /** Playback reached the end. */
        fun onCompleted() = onPlayStateChanged()

        fun onPaused() = onPause()

        /** position of duration, in ms. */
        fun onProgress(position: Int, duration: Int) = onPlaying(position, duration)

        /** Playback started (the progress timer runs). */
        fun onPlay() = onStart()

        // The url is dropped at this step, so third-group listeners can't tell which download
        // began.
        fun onDownloadStart(url: String?) = onPrepare()

        fun onDownloadSuccess(file: File, url: String?) = onLoading(100)

        fun onDownloadError(url: String?, e: Throwable) = onError(e.toString())

        fun onPlayStateChanged() = onComplete()

        // The third group's defaults do nothing and end every chain, so a listener that overrides
        // none of them ignores all events.
        fun onPrepare() {}

        fun onSelect(notify: Notify) {}

        /** Playback started. */
        fun onStart() {}

        fun onLoading(percent: Int) {}

        fun onPlaying(current: Int, duration: Int) {}

        fun onComplete() {}

        fun onPause() {}

        fun onError(error: String) {}
    }
}
