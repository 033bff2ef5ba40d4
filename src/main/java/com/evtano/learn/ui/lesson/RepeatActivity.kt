/*
 * Runs a repeat-after-me session. onCreate attaches the evaluator and the player, wires the
 * buttons and observers, then starts the load and the elapsed-time timer. skipToNextRecord reveals
 * the records one at a time, and playRecordAt plays a spoken one. When that audio completes,
 * PlayerListener calls startListeningCurrent so the reading is evaluated. currentIndex ties the
 * player's callbacks to the row being played, RepeatTask runs once every record is shown, and
 * onDestroy disposes the timer.
 */
package com.evtano.learn.ui.lesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.AudioPlayer
import app.audio.AudioPlayerFragment
import app.conversation.BaseActivity
import app.learn.viewmodel.ChatViewModel
import app.learn.viewmodel.LevelViewModel
import app.payload.PlayPayload
import app.payload.StopPayload
import app.repeat.FinishClick
import app.repeat.PlayTaskClick
import app.repeat.RepeatAdapter
import app.repeat.RepeatCallback
import app.repeat.RepeatItemListener
import app.repeat.RepeatTask
import app.repeat.ResetCourseClick
import app.repeat.RetryClick
import app.repeat.ShowRepeatClick
import app.repeat.ToggleListeningClick
import app.status.ResultStatus
import app.ui.DispatchRunnable
import app.dispatch.CallbackDispatcher
import app.databinding.ListPageBinding2 as ActivityRepeatBinding
import com.evtano.learn.R
import com.evtano.learn.model.RepeatRecord
import com.evtano.learn.model.SimpleLevelTask
import com.evtano.learn.model.UserRepeat
import com.iflytek.speech.SpeechFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import ui.richtext.ViewClickUtils
import java.util.concurrent.TimeUnit

/**
 * Repeat-after-me: the records of a repeat are shown one by one; a sentence is played, then read
 * aloud and scored by the evaluator (RepeatSpeechListener); when every record is done the totals
 * go to the server (RepeatTask). Extras: ARG_TITLE, ARG_ID (subject), ARG_EXT (repeat), ARG_INDEX
 * (level) and ARG_OBJECT (user level task).
 */
class RepeatActivity : BaseActivity() {

    val _binding: ActivityRepeatBinding by lazy {
        ActivityRepeatBinding.inflate(layoutInflater)
    }
    val binding: ActivityRepeatBinding
        get() = _binding

    val adapter = RepeatAdapter()
    var records: List<RepeatRecord>? = null
    val quizRecords: List<RepeatRecord>?
        get() = records
    var userRepeat: UserRepeat? = null
    var level: SimpleLevelTask? = null

    /** Elapsed time of this repeat in ms, counted by the timer. */
    var lastTick = 0L
    var timerSubscription: LambdaObserver<Long>? = null
    var started = false

    /** The row whose audio is playing, or -1. */
    var currentIndex = -1

    /**
     * A missing extra reads as 0. An argId of 3 selects English evaluation in onCreate.
     */
    val argId: Long by lazy { intent.getLongExtra(ARG_ID, 0L) }
    val argExt: Long by lazy { intent.getLongExtra(ARG_EXT, 0L) }
    /**
     * Null rather than 0 when the caller passed no user level task, so an absent task reaches
     * loadRepeat as null.
     */
    val argObject: Long? by lazy {
        if (intent.hasExtra(ARG_OBJECT)) intent.getLongExtra(ARG_OBJECT, 0L) else null
    }

    /**
     * Names the getter repeatViewModel on the JVM. Without this it would be getRepeatViewModel()
     * and clash with the function of that signature below.
     */
    @get:JvmName("repeatViewModel")
    val repeatViewModel: ChatViewModel by viewModels()

    fun getRepeatViewModel(): ChatViewModel = repeatViewModel
    val recordViewModel: Lazy<LevelViewModel> = viewModels()

    val evaluateFragment: SpeechFragment by lazy {
        SpeechFragment().apply { setSpeechListener(RepeatSpeechListener(this@RepeatActivity)) }
    }

    private val player: AudioPlayerFragment by lazy {
        AudioPlayerFragment().apply { listeners.add(PlayerListener()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        setContentView(_binding.root)
        _binding.setTitle(intent.getStringExtra(ARG_TITLE))
        // For example, argId 3 gives "en_us", and any other subject, 0 included, gives "zh_cn".
        // The language is set before the fragment is attached.
        val language = if (argId == 3L) "en_us" else "zh_cn"
        evaluateFragment.setLanguage(language)
        // commitNow attaches both fragments synchronously, so they are in place before loadRepeat
        // and any playback below reach them.
        supportFragmentManager.beginTransaction()
            .add(evaluateFragment, "speech")
            .add(player, "audio")
            .commitNow()

        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
        _binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(RepeatItemListener(this))
        ViewClickUtils.setClickCallback(_binding.backButton, FinishClick(this))
        ViewClickUtils.setClickCallback(_binding.repeat.recordButton, ToggleListeningClick(this))
        ViewClickUtils.setClickCallback(_binding.repeat.sendButton, RetryClick(this))
        ViewClickUtils.setClickCallback(_binding.repeat.iconView, ShowRepeatClick(this))
        ViewClickUtils.setClickCallback(_binding.footerView.root, PlayTaskClick(this))
        _binding.root.findViewById<View>(R.id.reset)?.let {
            ViewClickUtils.setClickCallback(it, ResetCourseClick(this))
        }

        // The observers are registered before loadRepeat starts and are bound to this activity's
        // lifecycle, so they receive only while it is started.
        repeatViewModel.repeatData.observe(this, RepeatCallback(this, 1))
        repeatViewModel.finishData.observe(this, RepeatItemListener(this))
        repeatViewModel.submitData.observe(this, CallbackDispatcher(25, this))
        recordViewModel.value.simpleLevelTask.observe(this, RepeatCallback(this, 2))
        repeatViewModel.loadRepeat(argId, argExt, argObject)
        startTimer(true)
    }

    /** Plays the audio of the record at [index]; a sentence is listened for once it has played. */
    fun playRecordAt(index: Int) {
        val record = adapter.b.getOrNull(index) ?: return
        // Only type 1 records have audio to play. A record of any other type moves straight on to
        // the next record.
        if (record.type != 1) {
            skipToNextRecord()
            return
        }
        // Listening is stopped first, so the evaluator is not still listening while the sentence
        // plays.
        if (evaluateFragment.isListening) evaluateFragment.stopListening()
        // currentIndex is set before playAudio, because PlayerListener only dispatches updates
        // while it is 0 or more.
        currentIndex = index
        record.isCurrent = true
        val sentence = record.sentence
        player.playAudio(sentence.audioStart, sentence.audioEnd, sentence.audioUrl, true)
    }

    /** Shows the next record, or finishes the repeat when every record is shown and done. */
    fun skipToNextRecord() {
        val all = records ?: return
        // The adapter's row count is the index of the next record to show. With 5 records and 3
        // shown, all[3] is added; with 5 shown, RepeatTask runs instead.
        val shown = adapter.itemCount
        if (shown >= all.size) {
            RepeatTask(this, 1).run()
            return
        }
        val next = all[shown]
        adapter.addData(next)
        _binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        // A record of another type stays shown and the method recurses. A run of such records is
        // therefore added in one call, until a type 1 record is reached or the list ends.
        if (next.type == 1) playRecordAt(adapter.itemCount - 1) else skipToNextRecord()
    }

    /** Gives up the current sentence and goes on with the next record. */
    fun skipToNextSentence() {
        if (evaluateFragment.isListening) evaluateFragment.stopListening()
        adapter.b.lastOrNull()?.isCurrent = false
        RepeatTask(this, 1).run()
    }

    /** Listens for the reading of the last shown sentence. */
    fun startListeningCurrent() {
        // Only the last shown row can be read, and only if it is a type 1 record.
        val record = adapter.b.lastOrNull() ?: return
        if (record.type != 1) return
        // The player is stopped (reason 0) before listening starts. The evaluator gets the
        // sentence's text to score the reading against.
        stopPlaying(0)
        evaluateFragment.text = record.sentence.text
        evaluateFragment.startListening()
    }

    /** Stops the audio; [reason] 1 = listening stopped, 3 = listening started, 0 = by the user. */
    fun stopPlaying(reason: Int) {
        // Reason 1 leaves the player alone; 0, 3 and any other value stop it.
        if (reason != 1) player.stop()
    }

    /** Counts the elapsed time each second; [reset] starts it again from 0. */
    fun startTimer(reset: Boolean) {
        // Any earlier timer is disposed first, so only one interval runs at a time.
        timerSubscription?.dispose()
        // With reset false, lastTick is kept and the count goes on from where it stopped.
        if (reset) lastTick = 0L
        started = true
        // interval emits 0, 1, 2 and so on, a second apart. observeOn delivers each tick to
        // RepeatCallback on the main thread.
        val timer = LambdaObserver<Long>(RepeatCallback(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(timer)
        timerSubscription = timer
    }

    /** Shows the record button while the repeat goes on, the finish panel once it is finished. */
    fun updateFinishState(finished: Boolean) {
        _binding.repeat.root.visibility = if (finished) View.GONE else View.VISIBLE
        _binding.root.findViewById<View>(R.id.reset)?.visibility =
            if (finished) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        timerSubscription?.dispose()
        super.onDestroy()
    }

    private inner class PlayerListener : AudioPlayer.Listener {
        override fun onPrepare() {}
        override fun onSelect(notify: AudioPlayer.Notify) {}
        override fun onStart() = update(PlayPayload())
        override fun onLoading(percent: Int) {}
        override fun onPlaying(current: Int, duration: Int) {}
        override fun onPause() = update(StopPayload())
        override fun onError(error: String) = update(StopPayload())
        override fun onComplete() {
            // a sentence that played is listened for; a stop with nothing playing (the player
            // reports it as complete too) starts nothing
            val played = currentIndex >= 0
            // played is read before update runs, so whatever the dispatched payload does cannot
            // change whether listening starts.
            update(StopPayload())
            if (played) startListeningCurrent()
        }

        private fun update(payload: Any) {
            // Player events that arrive while no row is playing (currentIndex -1) are dropped here
            // and never reach DispatchRunnable.
            if (currentIndex >= 0) DispatchRunnable(11, this@RepeatActivity, payload).run()
        }
    }

    /** What a load state means here: 1 = the finish reached the server. */
    object ActionMapping {
        /**
         * Statuses other than SUCCESS have no entry, so looking one of them up gives null.
         */
        @JvmField
        val stateMapping: Map<ResultStatus, Int> = mapOf(ResultStatus.SUCCESS to 1)
    }

    object IntentFactory {
        @JvmStatic
        fun createIntent(
            context: Context,
            title: String,
            subjectId: Long,
            repeatId: Long,
            levelId: Long?,
            userLevelTaskId: Long?,
        ): Intent = Intent(context, RepeatActivity::class.java).apply {
            putExtra(ARG_TITLE, title)
            putExtra(ARG_ID, subjectId)
            putExtra(ARG_EXT, repeatId)
            // Null ids are left out. Without ARG_OBJECT, this activity's argObject reads as null.
            if (levelId != null) putExtra(ARG_INDEX, levelId)
            if (userLevelTaskId != null) putExtra(ARG_OBJECT, userLevelTaskId)
        }
    }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_ID = "ARG_ID"
        const val ARG_EXT = "ARG_EXT"
        const val ARG_INDEX = "ARG_INDEX"
        const val ARG_OBJECT = "ARG_OBJECT"
    }
}
