/*
 * Feeds speech recognizer callbacks into the debug screen's result TextView. Recognition start
 * clears it, each result or error replaces its text, and the volume and stop callbacks are
 * ignored.
 */
package com.evtano.learn.ui.common

import android.widget.TextView
import com.evtano.learn.R
import com.iflytek.speech.SpeechListener

/** The debug screen's speech test: shows what the recognizer hears (or its error) in the panel's result line. */
class SpeechResultListener(private val activity: DebugActivity) : SpeechListener {
    /**
     * Looked up on every callback; it is null when the activity's current layout has no result
     * view, and every update is then skipped.
     */
    private val result: TextView? get() = activity.findViewById(R.id.result)

    override fun onStart() {
        result?.text = ""
    }

    override fun onStop() {}

    override fun onVolume(volume: Int) {}

    override fun onError(error: String) {
        result?.text = error
    }

    override fun onRecognize(text: String, isLast: Boolean) {
        // A non-final result is shown too, so the text tracks each partial result, and the next
        // one overwrites it.
        result?.text = text
    }
}
