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

    fun setSpeed(speed: Float)

    /** What a player tells its listeners; each listener handles the events it shows. */
    interface Listener {
        /** The audio of url started downloading. */
        fun onStart(url: String) {}

        fun onDownloadComplete(file: File, url: String) {}

        fun onDownloadFailed(url: String, e: Throwable) {}

        fun onPlayError(url: String, e: Exception) {}

        /** Playback reached the end. */
        fun onCompleted() {}

        fun onPaused() {}

        /** position of duration, in ms. */
        fun onProgress(position: Int, duration: Int) {}
    }
}
