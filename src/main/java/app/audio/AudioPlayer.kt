package app.audio

import java.io.File

/** Plays the audio of a URL (downloaded once into the cache) for chat items, cards and lessons. */
interface AudioPlayer {
    /** Plays [url]; a second call with the same URL toggles pause and play. */
    fun play(url: String, playOnPrepared: Boolean)

    fun pause()

    /** Plays on if the audio was playing when pause() was called. */
    fun resume()

    fun stop()

    /** Goes to [position] ms from the start (of the range, when one is set). */
    fun seekBy(position: Int)

    fun setSpeed(speed: Float)

    /** Which item a player is busy with. */
    class Notify(val url: String)

    /**
     * What a player tells: the screens implement the first group; the player's own calls (the
     * second group) hand on to it.
     */
    interface Listener {
        fun onPrepare() {}
        fun onSelect(notify: Notify) {}
        fun onStart() {}
        fun onLoading(percent: Int) {}
        fun onPlaying(current: Int, duration: Int) {}
        fun onComplete() {}
        fun onPause() {}
        fun onError(error: String) {}

        fun onProgress(position: Int, duration: Int) = onPlaying(position, duration)
        fun onCompleted() = onComplete()
        fun onPaused() = onPause()
        fun onPlayError(url: String, error: Exception) = onError(error.message ?: error.toString())
        fun onDownloadComplete(file: File, url: String) = onLoading(100)
        fun onDownloadFailed(url: String, error: Throwable) = onError(error.toString())
    }
}
