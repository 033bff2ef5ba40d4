/*
 * Turns speech-engine callbacks into updates on a RepeatActivity's repeat screen. Start and stop
 * switch the microphone icon and stop playback, and volume drives the recording meter. Each
 * evaluation recolors the latest sentence by word score and records the attempt on the adapter's
 * last item. An item gets at most two counted attempts; when it passes or uses both, listening
 * stops and a RepeatTask is posted on the main thread.
 */
package com.evtano.learn.ui.lesson

import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.iflytek.speech.SpeechListener
import com.evtano.learn.R
import com.evtano.learn.model.EvaluateResult
import com.evtano.learn.model.RepeatResult
import answer.BlankAnswerFormatter
import java.util.Locale
import l8.ErrorLogger
import app.repeat.RepeatTask

internal class RepeatSpeechListener : SpeechListener {
    private val activity: RepeatActivity

    constructor(activity: RepeatActivity) {
        this.activity = activity
    }

    override fun onStart() {
        val host = activity
        val repeatBinder = host._binding.repeat
        repeatBinder.setPrompt(null)
        repeatBinder.recordButton.setImageResource(R.drawable.ic_mic_off)
        host.stopPlaying(3)
    }

    override fun onStop() {
        val host = activity
        val repeatBinder = host._binding.repeat
        repeatBinder.recordButton.setImageResource(R.drawable.ic_mic)
        host.stopPlaying(1)
    }

    /**
     * 获取音量 范围为 0-30
     *
     * @param level9To43 volume
     */
    override fun onVolume(level9To43: Int) {
        val host = activity
        val repeatBinder = host._binding.repeat
        // Scales the level onto 0–32767 using integer arithmetic. For example, level 15 gives 15 *
        // 32767 / 30 = 16383.
        val level9To32k = level9To43 * 32767 / 30
        repeatBinder.audioRecordView.setVolume(level9To32k)
    }

    override fun onError(error: String) {
        ErrorLogger.log("repeat onError $error")
    }

    /**
     * 识别结果
     *
     * @param text    识别的字符串
     * @param isLast  是否是最后的结果
     */
    override fun onRecognize(text: String, isLast: Boolean) {
        super.onRecognize(text, isLast)
    }

    override fun onEvaluate(evaluation: String) {
        // An evaluation that cannot be parsed is dropped without touching the UI.
        val result = EvaluateResult.parse(evaluation) ?: return
        val host = activity
        val binder = host._binding.repeat
        val context = binder.layout.context
        binder.setPrompt(if (result.isPassed()) "" else context.getString(R.string.repeat_again))

        val adapter = host.adapter
        // Only the last adapter item is graded, and last() throws if the list is empty.
        val item = adapter.items.last()
        // An item that has already passed or has two counted attempts is left unchanged.
        if (!item.isPassed && item.repeatCount < 2) {
            // done is true when this would be the second counted attempt; for example, repeatCount
            // 1 gives 1 + 1 >= 2.
            val done = item.repeatCount + 1 >= 2
            val sentence = item.sentence.text
            val style = SpannableStringBuilder(sentence)
            var begin = 0
            // Each span runs from one past the previous match to the end of this word, so any
            // skipped text takes this word's color. For "hello world", the spans cover 0–5 and
            // 6–11. A word that is not found leaves begin unchanged.
            for (word in result.getWords()) {
                val score = word.totalScore ?: 0f
                val color = BlankAnswerFormatter.scoreColor(score)
                val spokenWord = word.content
                if (spokenWord != null) {
                    val found = sentence.lowercase(Locale.ROOT).indexOf(spokenWord, begin)
                    if (found >= 0) {
                        val end = found + spokenWord.length
                        val colorSpan = ForegroundColorSpan(color)
                        style.setSpan(colorSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        begin = end + 1    // skip space between words
                    }
                }
            }
            // Before the final attempt, the whole sentence is enlarged by 1.35x.
            if (!done) {
                val sizeSpan = RelativeSizeSpan(1.35f)
                val length = style.length
                style.setSpan(sizeSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val repeat = RepeatResult(result.isPassed(), style)
            repeat.isRejected = result.isRejected()
            repeat.wordCount = result.getWordCount()
            repeat.evaluateScore = result.getScore()
            repeat.evaluateResultDetail = result.getResultDetail()
            // the words read right count as correct in the finish's figures (RepeatTask)
            result.getWords().forEachIndexed { i, word -> if (word.isPassed) repeat.matchIndexes.add(i) }
            item.repeatResult = repeat
            // A rejected evaluation still stores its result but does not use up an attempt.
            if (!result.isRejected()) item.repeatCount++
            if (repeat.pass || item.repeatCount >= 2) {
                val evaluater = host.evaluateFragment
                evaluater.stopListening()
                item.isCurrent = false

                val result = item.repeatResult
                if (result != null) {
                    val text = result.repeatText

                    if (text != null && text is SpannableStringBuilder) {
                        val sizeLarge = text.getSpans(0, text.length, RelativeSizeSpan::class.java)
                        for (style2 in sizeLarge)
                            text.removeSpan(style2)
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed(RepeatTask(host, 1), 200)
            }
            // Only the last row is redrawn, with payload 0.
            adapter.notifyItemChanged(adapter.itemCount - 1, 0)
        }
    }
}
