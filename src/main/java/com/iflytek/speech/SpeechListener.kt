/*
 * Callback set for one speech session. Implementers must handle start, stop, volume and error.
 * onRecognize and onEvaluate do nothing by default, so a dictation-only listener can skip
 * evaluation, and the reverse.
 */
package com.iflytek.speech

/**
 * Events of the app's speech input ([SpeechFragment]): start and stop of a session, the volume
 * (0 to 30), an error text, the recognized text so far (dictation) and the raw evaluation XML of a
 * reading (evaluation against a reference text).
 */
interface SpeechListener {
    fun onStart()

    fun onStop()

    fun onVolume(volume: Int)

    fun onError(error: String)

    /** [text] is everything recognized in this session so far; [isLast] marks the final result. */
    fun onRecognize(text: String, isLast: Boolean) {}

    /** [evaluation] is the evaluator's XML result (see EvaluateResult.parse). */
    fun onEvaluate(evaluation: String) {}
}
