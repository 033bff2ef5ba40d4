/*
 * Relays speech recognizer events to the voice input views of a ConversationFragment. Errors,
 * results, start and volume go through EditorBindings, and a stop resets the mic icon. Each
 * callback does nothing once the fragment's binding is gone.
 */
package app.conversation

import com.iflytek.speech.SpeechListener
import com.evtano.learn.R
import l8.ErrorLogger
import app.audio.EditorBindings

class SpeechCallback(private val fragment: ConversationFragment) : SpeechListener {
    override fun onError(error: String) {
        // Only a fixed text is logged, and the error detail goes to the view.
        ErrorLogger.log("iat onError error")
        fragment.binding?.asr?.let { binding ->
            EditorBindings.showError(binding, error)
        }
    }

    override fun onRecognize(result: String, isLast: Boolean) {
        // isLast is not used, so every result is passed on.
        fragment.binding?.asr?.let { binding ->
            EditorBindings.showResult(binding, result)
        }
    }

    override fun onStart() {
        fragment.binding?.asr?.let { binding ->
            EditorBindings.showStart(binding)
        }
    }

    override fun onStop() {
        fragment.binding?.asr?.let { binding ->
            binding.mic.setImageResource(R.drawable.ic_mic)
        }
    }

    override fun onVolume(vol: Int) {
        fragment.binding?.asr?.let { binding ->
            EditorBindings.showVolume(binding, vol)
        }
    }
}
