/*
 * Forces dictation even when a reference text was set.
 */
package com.iflytek.speech

/** The speech input of the chat and debug screens: always dictation, never an evaluation. */
class RecognizeFragment : SpeechFragment() {
    override val isEvaluation: Boolean
        get() = false
}
