/*
 * Sends a finished voice input. It stops the recognizer and takes the trimmed recognized text;
 * when that text is not blank, it moves the recorded audio to a timestamped .wav in the external
 * cache and hands the file and text to onVoiceResult. The result box is then cleared and input
 * disabled until a reply arrives.
 */
package app.conversation

import android.view.View
import java.io.File

class VoiceSendHandler(private val fragment: ConversationFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.binding?.asr?.let { binding ->
            binding.result?.apply {
                // Stopping comes first, so listening ends even when nothing was recognized.
                fragment.getSpeechFragment().stopListening()
                val code = text.trim().toString()
                if (code.isNotBlank()) {
                    val audio = File(
                        fragment.requireContext().externalCacheDir,
                        "speech-${System.currentTimeMillis()}.wav"
                    )
                    File(fragment.getSpeechFragment().getAudioPath()).renameTo(audio)
                    fragment.onVoiceResult(audio, code)
                    text = null
                    fragment.updateInputState(false)
                }
            }
        }
    }
}
