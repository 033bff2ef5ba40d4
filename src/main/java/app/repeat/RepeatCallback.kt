/*
 * Serves the repeat screen in two roles. As a Long consumer it advances the activity's elapsed
 * time by one second per tick and shows that time as the note. As an observer it handles either
 * the load result of the repeat data (kind 1) or a level-task event (any other kind). On a
 * finished repeat it scores each type-1 record word by word, building a colored sentence and a
 * RepeatResult whose matched-word indexes and word count RepeatTask later sums. An unfinished
 * repeat moves straight on to the next record.
 */
package app.repeat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import com.evtano.learn.R
import com.evtano.learn.model.RepeatResult
import com.evtano.learn.model.RepeatWrap
import com.evtano.learn.model.SimpleLevelTask
import com.evtano.learn.ui.lesson.RepeatActivity
import app.learn.viewmodel.SingleEvent
import answer.BlankAnswerFormatter
import app.conversation.LoadResult
import java.util.HashSet
import io.reactivex.rxjava3.functions.Consumer

class RepeatCallback(private val activity: RepeatActivity,
                     private val kind: Int) : Consumer<Long>, Observer<Any?> {
    override fun accept(value: Long) {
        // The emitted value is ignored and each call adds a fixed 1000 ms, so five ticks raise
        // lastTick by 5000.
        activity.lastTick += 1000L
        activity.binding.note = androidx.activity.k_2.t(activity.lastTick)
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 expects a LoadResult; a null data field leaves wrap null, which clears
                // userRepeat on both the activity and the binding.
                val r = t as LoadResult<*>
                val wrap = r.data as RepeatWrap?
                activity.userRepeat = wrap?.userRepeat
                val binding = activity.binding
                binding.item = r
                binding.userRepeat = wrap?.userRepeat
                // Records are taken over only when loadStatus is 4 and data is present; any other
                // status just updates the bound item.
                if (r.loadStatus == 4 && wrap != null) {
                    activity.records = wrap.repeat.records
                    // A finished repeat is scored and shown as a summary, while an unfinished one
                    // resumes at the next record with the finish panel off.
                    if (wrap.userRepeat.isFinish) {
                        val records = activity.records
                        if (records != null) {
                            for (r in records) {
                                if (r.type == 1) {
                                    val input = r.sentence.text
                                    val ref = r.sentence.text
                                    // Color each word by whether it occurs in the reference text
                                    val ssb = SpannableStringBuilder(input)
                                    val correct = Color.parseColor("#FF00B3FF")
                                    val incorrect = Color.parseColor("#FFFE6C56")
                                    val ignore = Color.parseColor("#FF777777")

                                    // Collects the indexes of matched words; they go into the
                                    // RepeatResult, where RepeatTask counts them as correct words.
                                    val matchIndexes = HashSet<Int>()
                                    var wordCount = 0
                                    var matchAll = true
                                    // textIndex marks where the current word starts and textIndex2
                                    // where it ends (exclusive).
                                    var textIndex = 0
                                    var textIndex2: Int
                                    var index = -1
                                    // Walks the input one word at a time; the word ends at the
                                    // next separator (WORD_SEPARATORS) or at the end of the text.
                                    do {
                                        // index counts words from 0. For "Hi there", the first
                                        // pass reads "Hi" (0..2) and the second reads "there"
                                        // (3..8), after which textIndex2 equals the length and the
                                        // loop stops.
                                        index++
                                        var matched = matchIndexes.contains(index)
                                        var color = if (matched) correct else incorrect
                                        textIndex2 = input.indexOfAny(WORD_SEPARATORS, textIndex, false)
                                        if (textIndex2 < 0) textIndex2 = input.length
                                        // Two adjacent spaces yield an empty word that is still
                                        // counted: "a  b" gives "a", "" and "b", so wordCount is
                                        // 3. An empty input gives one empty word.
                                        val word1 = input.substring(textIndex, textIndex2)

                                        // Compare with each reference word, directly and in normalized form
                                        if (!matched) {
                                            // The reference is scanned from its start for every
                                            // input word, so word order does not matter and one
                                            // reference word can match any number of input words.
                                            var refIndex = 0
                                            while (true) {
                                                var indexOfAnyEnd2 = ref.indexOfAny(WORD_SEPARATORS, refIndex, false)
                                                if (indexOfAnyEnd2 < 0) indexOfAnyEnd2 = ref.length
                                                val word2 = ref.substring(refIndex, indexOfAnyEnd2)
                                                // Skips past the single separator so the next
                                                // reference word starts after it.
                                                refIndex = indexOfAnyEnd2 + 1
                                                // A word matches on a case-insensitive comparison,
                                                // either as written or after both sides pass through
                                                // normalizeWord.
                                                if (word1.equals(word2, true)
                                                        || BlankAnswerFormatter.normalizeWord(word1)
                                                                .equals(BlankAnswerFormatter.normalizeWord(word2), true)) {
                                                    color = correct
                                                    matched = true
                                                    break
                                                }
                                                // Once the last reference word has been checked
                                                // without a match, the search ends and the word
                                                // keeps the incorrect color.
                                                if (indexOfAnyEnd2 == ref.length) {
                                                    break
                                                }
                                            }
                                        }

                                        if (matched) {
                                            matchIndexes.add(index)
                                        }
                                        wordCount++
                                        matchAll = matchAll && matched
                                        // The span covers only the word itself, so separators
                                        // between words keep the default color.
                                        ssb.setSpan(ForegroundColorSpan(color), textIndex, textIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        // Steps over exactly one separator character to reach the
                                        // next word.
                                        textIndex = textIndex2 + 1
                                    } while (textIndex2 < input.length)
                                    if (matchAll) {
                                        // When every word matched, one more span covers the whole
                                        // sentence, so the spaces take the correct color too.
                                        ssb.setSpan(ForegroundColorSpan(correct), 0, input.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    // The RepeatResult holds the match flag and the styled text;
                                    // its matchIndexes and wordCount feed RepeatTask's totals.
                                    val result = RepeatResult(matchAll, ssb)
                                    result.matchIndexes.addAll(matchIndexes)
                                    result.wordCount = wordCount
                                    r.repeatResult = result
                                }
                            }
                        }

                        activity.adapter.y(activity.records)
                        binding.hint = activity.getString(R.string.repeat_finish_title)
                        binding.description = wrap.userRepeat.formatScore
                        // A missing ARG_INDEX reads as 0, so level records are reloaded only for a
                        // positive level.
                        val level = activity.intent.getLongExtra("ARG_INDEX", 0L)
                        if (level > 0) {
                            activity.recordViewModel.value.loadLevelRecords(level, activity.argExt)
                        }
                    } else {
                        activity.skipToNextRecord()
                        activity.updateFinishState(false)
                    }
                }
            }
            else -> {
                // Any other kind expects a SingleEvent. Content that is null or already handled
                // leaves the level and footer unchanged.
                val event = t as SingleEvent<*>
                val task = event.getContentIfNotHandled() as SimpleLevelTask?
                if (task != null) {
                    activity.level = task
                    activity.binding.footerView.task = task
                }
            }
        }

    }
}

/** Words of a sentence are split at spaces; punctuation stays on the word (normalizeWord drops it). */
private val WORD_SEPARATORS = charArrayOf(' ')
