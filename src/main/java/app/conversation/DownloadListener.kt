/*
 * Relays the audio player's download and playback callbacks to the owning ConversationFragment.
 * Each event becomes a payload sent through dispatchOnMain, and download start, success and error
 * are wrapped as a SpeechPayload around a LoadRes status code. Both error callbacks also write the
 * error text into binding.query, which is skipped when the binding is null.
 */
package app.conversation

import app.audio.AudioPlayer.Listener as AudioListener
import app.payload.PausePayload
import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.ProgressPayload
import app.payload.SpeechPayload
import java.io.File

class DownloadListener(private val owner: ConversationFragment) : AudioListener {
    override fun onDownloadStart(url: String?) {
        dispatchOnMain(owner, SpeechPayload(LoadRes(1, null, null)))
    }

    override fun onPlayStateChanged() {
        dispatchOnMain(owner, PlayStatePayload())
    }

    override fun onDownloadSuccess(file: File, url: String?) {
        dispatchOnMain(owner, SpeechPayload(LoadRes(4, file, null)))
    }

    override fun onDownloadError(url: String?, e: Throwable) {
        // On error no file is kept; only the throwable's text travels, as the message.
        dispatchOnMain(owner, SpeechPayload<File>(LoadRes(5, null, message = e.toString())))
        owner.binding?.query = "DownloadError:$e"
    }

    override fun onProgress(progress: Int, total: Int) {
        dispatchOnMain(owner, ProgressPayload(progress, total))
    }

    override fun onPaused() {
        dispatchOnMain(owner, PlayPayload())
    }

    override fun onPlayError(url: String, e: Exception?) {
        owner.binding?.query = "PlayError:$e"
    }

    override fun onPlay() {
        dispatchOnMain(owner, PausePayload())
    }

}
