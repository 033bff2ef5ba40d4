/*
 * Tests SpeechFragment and RecognizeFragment by recording each SpeechListener callback as a string
 * in events. Each fragment is hosted in a bare FragmentActivity with RECORD_AUDIO granted. It is
 * then driven in a fixed order: start, write text into the evaluator or recognizer singleton,
 * stop, idle the main looper. read treats the last event as the evaluation only if it starts with
 * '<' and parses it with EvaluateResult, so a reading that ends in an error gives null.
 */
package com.iflytek.speech

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evtano.learn.model.EvaluateResult
import com.iflytek.cloud.SpeechEvaluator
import com.iflytek.cloud.SpeechRecognizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A reading through the app's speech input is scored by the app's EvaluateResult; silence is not scored. */
@RunWith(RobolectricTestRunner::class)
class SpeechScoringTest {
    /**
     * Callbacks append in arrival order, and the tests compare whole lists, so order is part of
     * what is checked.
     */
    private val events = mutableListOf<String>()
    private val listener = object : SpeechListener {
        override fun onStart() { events += "start" }
        override fun onStop() { events += "stop" }
        // Volume changes are not recorded, so they never alter the event lists compared below.
        override fun onVolume(volume: Int) {}
        override fun onError(error: String) { events += "error" }
        override fun onRecognize(text: String, isLast: Boolean) { events += "text:$text:$isLast" }
        override fun onEvaluate(evaluation: String) { events += evaluation }
    }

    private fun <T : SpeechFragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // commitNow attaches the fragment synchronously, so the listener and text can be set on it
        // straight after.
        activity.supportFragmentManager.beginTransaction().add(fragment, "speech").commitNow()
        fragment.setSpeechListener(listener)
        return fragment
    }

    private fun read(fragment: SpeechFragment, heard: String?): EvaluateResult? {
        // Cleared per reading, so lastOrNull sees only this reading's final callback.
        events.clear()
        fragment.startListening()
        assertTrue(fragment.isListening)
        // null means silence: nothing is written between start and stop.
        if (heard != null) SpeechEvaluator.getEvaluator().writeText(heard)
        fragment.stopListening()
        shadowOf(Looper.getMainLooper()).idle()
        // Only an evaluation is expected to start with '<'. The start, stop, error and text:
        // entries all give null.
        return events.lastOrNull()?.takeIf { it.startsWith("<") }?.let { EvaluateResult.parse(it) }
    }

    @Test
    fun readingIsScoredAndSilenceIsNotHeard() {
        val fragment = host(SpeechFragment()).apply { text = "How are you" }
        val good = read(fragment, "how are you")
        assertNotNull(good)
        assertTrue(good!!.isPassed())
        // 3 is the number of words in "how are you".
        assertEquals(3, good.getWordCount())

        val bad = read(fragment, "how old")!!
        assertFalse(bad.isPassed())
        assertTrue(bad.getScore() < good.getScore())

        assertEquals(null, read(fragment, null))
        // Silence ends with error after stop and no evaluation, so events holds only these three
        // entries.
        assertEquals(listOf("start", "stop", "error"), events)
        assertFalse(fragment.isListening)
    }

    @Test
    fun dictationAddsUpTheHeardWords() {
        val fragment = host(RecognizeFragment()).apply { text = "ignored" }
        fragment.startListening()
        SpeechRecognizer.getRecognizer().writeText("hello")
        SpeechRecognizer.getRecognizer().writeText("world")
        fragment.stopListening()
        shadowOf(Looper.getMainLooper()).idle()
        // Each partial result carries every word heard so far. Stopping sends the full text once
        // more with isLast true, before onStop.
        assertEquals(listOf("start", "text:hello:false", "text:hello world:false", "text:hello world:true", "stop"), events)
    }
}
