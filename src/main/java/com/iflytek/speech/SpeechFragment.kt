/*
 * Callers set the listener, the language and the optional text, then call startListening. The
 * permission answer, or a permission already granted, leads to begin, which builds a fresh SDK
 * evaluator or recognizer with the language and the audio path. Two private listeners pass the SDK
 * callbacks on to SpeechListener: volume, start, partial dictation text, the final evaluation
 * result, stop and errors. onDestroy cancels the session of either kind.
 */
package com.iflytek.speech

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.iflytek.cloud.SpeechRecognizer
import org.json.JSONObject
import java.io.File

/**
 * Headless fragment that runs the app's speech input over the iFlytek SDK. With a reference
 * [text] a session is a reading evaluation (SpeechEvaluator, result to onEvaluate); without one it
 * is dictation (SpeechRecognizer, text to onRecognize). The microphone permission is asked for on
 * the first start; the session starts once it is granted ([onResult]).
 */
open class SpeechFragment : Fragment() {

    private var listener: SpeechListener? = null

    /** Recognition language, "zh_cn" or "en_us" (SpeechFragmentKt). */
    private var language: String = SpeechFragmentKt.LANG_CN

    fun setLanguage(language: String) {
        this.language = language
    }

    /** The reference text of a reading evaluation; null for dictation. */
    var text: String? = null

    /**
     * Registered in onCreate; before that, startListening without the permission does nothing.
     */
    private var permission: ActivityResultLauncher<String>? = null
    /**
     * Holds the dictated words of the current session; begin starts it over.
     */
    private var recognized = StringBuilder()

    fun setSpeechListener(listener: SpeechListener?) {
        this.listener = listener
    }

    /** Where the last session's recording is saved. */
    fun getAudioPath(): String {
        // Uses the external cache when there is one, else the internal cache. With no context the
        // parent is null, and the path is just speech.wav.
        val dir = context?.let { it.externalCacheDir ?: it.cacheDir }
        return File(dir, "speech.wav").path
    }

    open val isEvaluation: Boolean
        get() = text != null

    /**
     * Asks the SDK's current evaluator or recognizer; false when there is none.
     */
    val isListening: Boolean
        get() = if (isEvaluation) SpeechEvaluator.getEvaluator()?.isEvaluating == true
        else SpeechRecognizer.getRecognizer()?.isListening == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, which is why it
        // is done here.
        permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onResult(this, granted)
        }
    }

    fun startListening() {
        val ctx = context ?: return
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            begin()
        } else {
            // The answer comes back through onResult.
            permission?.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    fun stopListening() {
        // Reads isEvaluation as it is now, so text must not change while a session runs.
        if (isEvaluation) SpeechEvaluator.getEvaluator()?.stopEvaluating()
        else SpeechRecognizer.getRecognizer()?.stopListening()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both kinds, whichever one was used.
        SpeechEvaluator.getEvaluator()?.cancel()
        SpeechRecognizer.getRecognizer()?.cancel()
    }

    private fun begin() {
        val ctx = context ?: return
        // A fresh builder per session, so no words carry over from the last one.
        recognized = StringBuilder()
        if (isEvaluation) {
            val reference = text.orEmpty()
            val evaluator = SpeechEvaluator.createEvaluator(ctx, null)
            evaluator.setParameter(SpeechConstant.LANGUAGE, language)
            // Language and audio path are set at each start, so setLanguage takes effect with the
            // next session.
            evaluator.setParameter(SpeechConstant.ISE_AUDIO_PATH, getAudioPath())
            evaluator.startEvaluating(reference, null, evaluatorListener)
        } else {
            val recognizer = SpeechRecognizer.createRecognizer(ctx, null)
            recognizer.setParameter(SpeechConstant.LANGUAGE, language)
            recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, getAudioPath())
            recognizer.startListening(recognizerListener)
        }
    }

    private fun error(error: SpeechError) {
        // onStop is reported before onError, as at the end of a normal session.
        listener?.onStop()
        listener?.onError(error.getPlainDescription(true))
    }

    private val recognizerListener = object : RecognizerListener {
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            listener?.onVolume(volume)
        }

        override fun onBeginOfSpeech() {
            listener?.onStart()
        }

        override fun onEndOfSpeech() {}

        override fun onResult(result: RecognizerResult, isLast: Boolean) {
            // Dictation JSON: {"ws":[{"cw":[{"w":word}]}],"ls":last}; the words are added up.
            val ws = JSONObject(result.resultString).optJSONArray("ws")
            if (ws != null) {
                for (i in 0 until ws.length()) {
                    val cw = ws.getJSONObject(i).optJSONArray("cw") ?: continue
                    if (cw.length() > 0) {
                        // Words are joined by single spaces, and only the first candidate of each
                        // slot is kept. Results "how" and then "are" "you" give "how", then "how
                        // are you".
                        if (recognized.isNotEmpty()) recognized.append(' ')
                        recognized.append(cw.getJSONObject(0).optString("w"))
                    }
                }
            }
            // The listener gets the whole text so far on every result, not just the new words;
            // onStop follows the last result.
            listener?.onRecognize(recognized.toString(), isLast)
            if (isLast) listener?.onStop()
        }

        override fun onError(error: SpeechError) = error(error)

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
    }

    private val evaluatorListener = object : EvaluatorListener {
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            listener?.onVolume(volume)
        }

        override fun onBeginOfSpeech() {
            listener?.onStart()
        }

        override fun onEndOfSpeech() {}

        override fun onResult(result: EvaluatorResult, isLast: Boolean) {
            // Intermediate evaluation results are dropped. Only the last one's raw string goes to
            // onEvaluate, after onStop.
            if (!isLast) return
            listener?.onStop()
            listener?.onEvaluate(result.resultString)
        }

        override fun onError(error: SpeechError) = error(error)

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
    }

    companion object {
        /** The answer to the microphone permission request: a granted one starts the session. */
        @JvmStatic
        fun onResult(fragment: SpeechFragment, granted: Boolean?) {
            // A null answer counts as refused, like false. The refusal goes to onError with the
            // permission name.
            if (granted == true) {
                fragment.begin()
            } else {
                fragment.listener?.onError("no permission: " + Manifest.permission.RECORD_AUDIO)
            }
        }
    }
}
