/*
 * Routes many unrelated Android, media3 and RxJava callbacks through one class: each instance
 * holds an integer tag and a target object, and each interface method casts the target, and often
 * the incoming argument, to the type that method or tag expects before calling into it. Methods
 * with a single use ignore the tag, while run, invoke(listener), accept and onChanged switch on it
 * and send any unlisted tag to their else branch. Tag and target are fixed at construction, so the
 * creator must pair them correctly, or the first callback fails with a ClassCastException. Most
 * onChanged branches read the status ordinal of a LoadResult to choose between showing a wait
 * state, rendering data, or hiding the wait with a message.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Display
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.MeFragment
import app.action.CallbackDispatcher
import app.audio.AudioPlayerFragment
import app.card.actions.CardStatHostFragment
import app.device.DeviceInfo as DeviceUtils
import app.common.SessionStore
import app.conversation.BaseActivity
import app.conversation.LoadResult
import app.conversation.LoadingDialog
import app.conversation.PagedListFragment
import app.conversation.VideoFragment
import app.databinding.EditorInputBinding
import androidx.media3.exoplayer.drm.DrmSessionEventListener as DrmEvents
import app.taltelix.TalteLixDetailFragment
import androidx.media3.extractor.BinarySearchSeeker as BinarySeeker
import androidx.media3.extractor.FlacStreamMetadata as StreamInfo
import app.learn.viewmodel.SingleEvent
import androidx.media3.common.DeviceInfo as DeviceDetails
import androidx.media3.common.FlagSet as EventFlags
import androidx.media3.common.MediaMetadata as MetadataInfo
import androidx.media3.common.Player as PlayerApi
import androidx.media3.common.util.ListenerSet as ListenerRegistry
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.common.util.Util as MediaUtils
import androidx.media3.common.util.Consumer as ValueConsumer
import app.nav.NavTabView
import network.ApiClient
import l8.ErrorLogger
import app.pager.PagerRunnable
import androidx.media3.common.Player as PlayerCore
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Action as TaskRunnable
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper as FrameReleaseTimer
import com.evtano.learn.R
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.CourseWrap
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.User
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.UsePadActivity
import com.evtano.learn.ui.card.CardBrowseActivity
import com.evtano.learn.ui.card.DailyCardLimitActivity
import com.evtano.learn.ui.course.BookFragment
import com.evtano.learn.ui.course.RankInitFragment
import com.evtano.learn.ui.exam.AnswerSheetFragment
import com.evtano.learn.ui.exam.ExamStatFragment
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.level.LevelRecordsActivity
import com.evtano.learn.ui.me.AccountActivity
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.me.SignInActivity
import com.evtano.learn.ui.me.VerifyMobileFragment
import java.lang.ref.WeakReference
import app.status.ordinal
import com.evtano.learn.model.Knowledge

/**
 * Shared callback that forwards to [target]; [tag] selects which handler runs.
 */
class TaggedDispatcher(
    val tag: Int,
    val target: Any,
) : ListenerRegistry.IterationFinishedEvent<Any>, ListenerRegistry.Event<Any>, ValueConsumer<Any>,
    BinarySeeker.SeekTimestampConverter,
    NavTabView.Listener, Observer<Any?>, TaskRunnable,
    Consumer<Any>, SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Passes the picked image's URI from the returned intent to the account screen's crop step. A
     * cancelled result, or one whose intent carries no data URI, does nothing.
     */
    override fun onActivityResult(result: ActivityResult) {
        val accountActivity: AccountActivity = target as AccountActivity
        if (result.resultCode == Activity.RESULT_OK) {
            val imageUri: Uri? = result.data?.data
            if (imageUri != null) {
                accountActivity.startCrop(imageUri)
            }
        }
    }

    /**
     * Acts as a ListenerSet iteration-finished callback. The flags gathered for the batch are
     * wrapped in Player.Events and delivered, together with the target player, to the listener in
     * one onEvents call.
     */
    override fun invoke(
        listener: Any,
        sourceId: EventFlags,
    ) {
        val player: PlayerCore = target as PlayerCore
        val eventListener: PlayerApi.Listener = listener as PlayerApi.Listener
        eventListener.onEvents(player, PlayerApi.Events(sourceId))
    }

    /**
     * Derives vsync timing for the frame-release helper from the display refresh rate. At 60 Hz,
     * 1e9 / 60 truncates to 16,666,666 ns per vsync, and the offset is 80 percent of that:
     * 16,666,666 * 80 / 100 = 13,333,332 ns. With no display it logs a warning and writes the same
     * large negative value to both fields.
     */
    fun onDisplayChanged(display: Display?) {
        val helper = target as FrameReleaseTimer
        val offset: Long
        if (display != null) {
            // The refresh rate is a float in Hz, so the division runs in double and is truncated
            // to whole nanoseconds before the offset is taken from it.
            helper.vsyncDurationNs = (1E9 / display.refreshRate).toLong()
            offset = helper.vsyncDurationNs * 80L / 100L
        } else {
            MediaLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            offset = -9223372036854775807L
            helper.vsyncDurationNs = -9223372036854775807L
        }
        helper.vsyncOffsetNs = offset
    }

    /**
     * Reloads the list with the filter already in effect, so a swipe refresh keeps the current
     * filter.
     */
    override fun onRefresh() {
        val fragment = target as PagedListFragment
        fragment.loadData(fragment.currentFilter)
    }

    /**
     * Tag 9 runs the target as a no-argument function. Any other tag treats the target as the SMS
     * verification fragment, sets its title back to the get-code text and enables it again.
     */
    override fun run() {
        when (tag) {
            9 -> {
                (target as Function0<*>).invoke()
            }
            else -> {
                val frag: VerifyMobileFragment = target as VerifyMobileFragment
                // binding is nullable, so once the fragment's view is gone both the text and the
                // enabled steps are skipped.
                frag.binding?.titleText?.setText(R.string.get_sms_code)
                frag.binding?.titleText?.isEnabled = true
            }
        }
    }

    /**
     * Tag 1 delivers the target to a Player.Listener as new media metadata. Every other tag
     * delivers it as device info.
     */
    override fun invoke(listener: Any) {
        when (tag) {
            1 -> {
                val metadata = target as MetadataInfo
                (listener as PlayerApi.Listener).onMediaMetadataChanged(metadata)
            }
            else -> {
                val details = target as DeviceDetails
                (listener as PlayerApi.Listener).onDeviceInfoChanged(details)
            }
        }
    }

    /**
     * Converts a time in microseconds to a sample index for binary seeking, clamped to the valid
     * range. For example, 2,000,000 us at 44,100 Hz gives 88,200. A time past the end is cut to
     * totalSamples - 1, and a negative time becomes 0. Multiplying before dividing keeps the
     * precision below one second.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val a = target as StreamInfo
        return MediaUtils.constrainValue((timeUs * a.sampleRate) / 1000000L, 0L, a.totalSamples - 1L)
    }

    /**
     * Tag 3 reports a DRM error to a dispatcher, 12 drives the activity's loading dialog, 15
     * handles a playback tick, and 21 and the default branch handle a Throwable.
     */
    override fun accept(t: Any) {
        when (tag) {
            3 -> {
                val error: Exception = target as Exception
                (t as DrmEvents.EventDispatcher).drmSessionManagerError(error)
            }
            12 -> {
                // base activity progress listener
                val activity: BaseActivity = target as BaseActivity
                // The first value of the pair chooses show or hide. The second is the dialog text
                // when showing, and when hiding it is a message passed on only if it is non-null.
                val (show, msg) = t as Pair<Boolean, String?>
                if (show) {
                    // The dialog is held only through a weak reference, so a new one is built
                    // whenever none was stored or the old one has been collected.
                    if (activity.weakListener?.get() as LoadingDialog? == null) {
                        activity.weakListener = WeakReference(LoadingDialog(msg))
                    }
                    (activity.weakListener?.get() as LoadingDialog?)?.let {
                        // Only a dialog that is already visible gets its text replaced; a newly
                        // built one receives msg through its constructor.
                        if (it.isVisible) {
                            it._binding.setText(msg)
                        }
                        // Checking isAdded keeps the same dialog from being shown twice under the
                        // "loading" tag while it is still attached.
                        if (!it.isAdded) {
                            it.show(
                                activity.supportFragmentManager,
                                "loading"
                            )
                        }
                    }
                } else {
                    (activity.weakListener?.get() as LoadingDialog?)?.dismiss()
                    // A null msg hides the dialog without a message. A non-null one is passed on
                    // with the activity after the dismiss.
                    if (msg != null) {
                        androidx.activity.k_2.k0(activity, msg)
                    }
                }
            }
            // Each call adds 500 to state, so ten calls raise it by 5,000. The total is what
            // onPlayFinished receives.
            15 -> {
                val ret: VideoFragment = target as VideoFragment
                ret.state += 500
                // An endPosition of 0 or less means no end bound. Once playback passes a positive
                // bound, the player is stopped and rewound to startPosition.
                if (ret.endPosition > 0 && ret.player.currentPosition > ret.endPosition) {
                    ret.player.stop()
                    ret.player.seekTo(ret.startPosition)
                    val levelFragment = ret.levelFragment
                    // Reporting the finish needs both a level fragment and the host activity's
                    // intent. If either is missing, the rewind still happens but nothing is
                    // reported.
                    if (levelFragment != null) {
                        val intent = ret.activity?.intent
                        if (intent != null) {
                            levelFragment.onPlayFinished(ret.state, intent)
                        }
                    }
                }
            }
            // Logs the error under the "play video" label, then passes the text from
            // ApiClient.errorMessage to the same helper that tag 12 uses for its closing message.
            21 -> {
                val activity: LevelRecordsActivity = target as LevelRecordsActivity
                val it = t as Throwable
                ErrorLogger.log(it, "play video")
                androidx.activity.k_2.k0(activity, ApiClient.errorMessage(it))
            }
            else -> {
                // Every unlisted tag lands here. It logs under "audioTimer" and reports the error
                // against the audio that is current at that moment. With no current audio, only
                // the log is written.
                val player: AudioPlayerFragment = target as AudioPlayerFragment
                val it = t as Throwable
                ErrorLogger.log(it, "audioTimer")
                val audio = player.currentAudio
                if (audio != null) {
                    player.onAudioError(audio, it.toString())
                }
            }
        }
    }

    // Result states are matched by ordinal: 0 starts waiting, 3 carries the data, the others report a message.
    override fun onChanged(value: Any?) {
        // Branches 8, 11 and 16 unwrap a SingleEvent, and the rest that read a status take the
        // LoadResult directly, so they act on every delivery, including a repeated one.
        when (tag) {
            8 -> {
                val activity: CardBrowseActivity =
                    target as CardBrowseActivity
                val event =
                    value as SingleEvent<*>
                // getIfNotHandled gives the content only once, so a SingleEvent that was already
                // consumed, or that holds nothing, returns here before the UI is touched.
                val resultEvent = event.getIfNotHandled() as LoadResult<*>? ?: return
                activity._binding.setState(resultEvent)
                val result = resultEvent.status.ordinal
                // Load-more is turned off for ordinals 0 and 1 and on for all others before the
                // branch below runs, so the calls in branches 2, 5 and 6 act on an enabled module.
                activity.adapter.loadMoreModule().setEnableLoadMore(result != 0 && result != 1)
                when (result) {
                    2 -> {
                        activity.adapter.loadMoreModule().loadMoreStart()
                    }

                    3 -> {
                        val response = resultEvent.data as ListResponse<*>?
                        if (response != null) {
                            activity.showKnowledge(response.data as List<Knowledge>)
                        }
                    }

                    // Ordinal 5 shows the page the same way ordinal 3 does, then closes load-more.
                    // A response with isEnd ends it, and any other response, or a null one, marks
                    // it complete so more can be requested.
                    5 -> {
                        val response = resultEvent.data as ListResponse<*>?
                        if (response != null) {
                            activity.showKnowledge(response.data as List<Knowledge>)
                        }
                        val isEnd = response != null && response.isEnd
                        val module = activity.adapter.loadMoreModule()
                        if (isEnd) {
                            module.loadMoreEnd()
                        } else {
                            module.loadMoreComplete()
                        }
                    }

                    else -> {
                        activity.hideWaiting(resultEvent.message)
                        // Only ordinal 6 also marks load-more as failed. Other unlisted ordinals
                        // just hide the wait with the message.
                        if (result == 6) {
                            activity.adapter.loadMoreModule().loadMoreFail()
                        }
                    }
                }
            }
            // Only ordinals 3 and 4 are handled; any other status leaves the screen unchanged.
            10 -> {
                val activity: DailyCardLimitActivity =
                    target as DailyCardLimitActivity
                val resultEvent = value as LoadResult<*>
                when (resultEvent.status.ordinal) {
                    3 -> {
                        activity.hideWaiting(null)
                        // A null list leaves the adapter's current items as they are, although the
                        // wait is already hidden.
                        val response = resultEvent.data as List<*>?
                        response?.let { r ->
                            activity.adapter.setList(r as List<Any>)
                        }
                    }

                    4 -> {
                        activity.hideWaiting(resultEvent.message)
                    }
                }
            }
            // loading takes the response's isEnd value. A result with no ListResponse leaves the
            // flag as it was.
            11 -> {
                val fragment: CardStatHostFragment =
                    target as CardStatHostFragment
                val event =
                    value as SingleEvent<*>
                val resultEvent = event.getIfNotHandled() as LoadResult<*>? ?: return
                val response = resultEvent.data as ListResponse<*>?
                if (response != null) {
                    fragment.loading = response.isEnd
                }
            }
            16 -> {
                val fragment: BookFragment = target as BookFragment
                val resultEvent =
                    value as SingleEvent<*>
                val result = resultEvent.getIfNotHandled() as LoadResult<*>? ?: return

                when (result.status.ordinal) {
                    0 -> {
                        fragment.showWaiting()
                    }

                    3 -> {
                        // A success with null data does nothing, so the wait indicator stays up.
                        if (result.data != null) {
                            fragment.hideWaiting(null)
                            // The chosen subject is stored on the host activity's intent under
                            // ARG_OBJECT before leaving, so the next screen can read it from
                            // there.
                            fragment.activity?.intent?.putExtra(
                                "ARG_OBJECT",
                                fragment._userSubject
                            )
                            // navigateUp is tried first. The outline action is used only when that
                            // returns false.
                            if (!androidx.activity.k_2.r(fragment).navigateUp()) {
                                androidx.activity.k_2.r(fragment).navigate(R.id.action_book_to_outline, null)
                            }
                        }
                    }

                    else -> {
                        fragment.hideWaiting(result.message)
                    }
                }
            }
            17 -> {
                val ret: RankInitFragment = target as RankInitFragment
                val resultEvent =
                    value as LoadResult<*>

                // A success with null data skips everything, including hideWaiting.
                when (resultEvent.status.ordinal) {
                    0 -> {
                        ret.showWaiting()
                    }

                    3 -> {
                        (resultEvent.data as RankWrap?)?.let { d ->
                            ret.hideWaiting(null)
                            // When the view is gone, the rank binding and the score styling are
                            // skipped, but hideWaiting has already run.
                            ret.binding?.let {
                                it.rank = d
                            }
                            ret.binding?.score?.let {
                                it.setBackgroundResource(d.rankBg)
                                it.setTextColor(d.rankColor)
                            }
                        }
                    }

                    else -> {
                        ret.hideWaiting(resultEvent.message)
                    }
                }
            }
            18 -> {
                val fragment: AnswerSheetFragment = target as AnswerSheetFragment
                val resultEvent =
                    value as LoadResult<*>
                // The data is bound whatever the status, so a result without an ExamWrap clears
                // the sheet's wrap.
                fragment.binding?.wrap = resultEvent.data as ExamWrap?
            }
            19 -> {
                val fragment: ExamStatFragment = target as ExamStatFragment
                val resultEvent =
                    value as LoadResult<*>
                // The whole result is bound first so the layout can reflect any status. Only
                // ordinal 3 then hides the wait and binds the exam.
                fragment.binding?.setExamState(resultEvent)

                when (resultEvent.status.ordinal) {
                    3 -> {
                        fragment.hideWaiting(null)
                        fragment.binding?.let { b2 ->
                            val data = resultEvent.data as ExamWrap?
                            b2.setExam(data)
                            // The answer adapter, with its click dispatcher, is attached only for
                            // marked exams. Other exams keep the recycler's current adapter.
                            if (data?.isMark == true) {
                                b2.examStatLayout.recyclerView.adapter =
                                    fragment.adapter.apply {
                                        setOnItemClickListener(CallbackDispatcher(16, this, fragment))
                                    }
                            }
                        }
                    }

                    else -> {}
                }
            }
            20 -> {
                val activity: LessonActivity = target as LessonActivity
                val resultEvent = value as LoadResult<*>
                val binding = activity._binding
                binding.setItem(resultEvent)

                // The layout is chosen only while initialized is false and the status ordinal is
                // 3. Every delivery still rebinds the item.
                if (!activity.initialized && resultEvent.status.ordinal == 3) {
                    val data = resultEvent.data as CourseWrap?
                    if (data != null) {
                        // hasQA means there are questions but no answer yet. For example,
                        // hasQuestion true and hasAnswer false show pass and check and hide reset.
                        // With an answer, pass and check are hidden and reset shows.
                        val hasQA = data.hasQuestion() && !data.hasAnswer()
                        binding.pass.visibility = if (hasQA) View.VISIBLE else View.GONE
                        binding.check.visibility = if (hasQA) View.VISIBLE else View.GONE
                        binding.reset.visibility =
                            if (data.hasQuestion() && !data.hasAnswer()) View.GONE else View.VISIBLE
                        binding.extend.visibility =
                            if (data.hasQuestion()) View.VISIBLE else View.GONE
                        // Question courses need a pad-class device. On any other device it opens
                        // UsePadActivity and finishes, and canUsePad set to false skips placing
                        // fragments in the finishing activity.
                        if (data.hasQuestion()) {
                            var canUsePad = true
                            if (!DeviceUtils.isPad()) {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        UsePadActivity::class.java
                                    )
                                )
                                activity.finish()
                                canUsePad = false
                            }
                            if (canUsePad) {
                                // With an answer, quiz and chat sit side by side in the split
                                // layout. Without one, the quiz fills the whole layout.
                                if (data.hasAnswer()) {
                                    activity._binding.layoutWhole.visibility = View.GONE
                                    activity._binding.layoutSplit.visibility = View.VISIBLE
                                    activity.showFragment(
                                        R.id.layout_left,
                                        activity.stateHolder,
                                        "quiz"
                                    )
                                    activity.showFragment(
                                        R.id.layout_right,
                                        activity.chatFragment.value,
                                        "chat"
                                    )
                                } else {
                                    activity._binding.layoutWhole.visibility = View.VISIBLE
                                    activity._binding.layoutSplit.visibility = View.GONE
                                    activity.showFragment(
                                        R.id.layout_whole,
                                        activity.stateHolder,
                                        "quiz"
                                    )
                                }
                            }
                        } else {
                            // A course with no questions shows only the chat, in the whole layout,
                            // without the pad check.
                            activity._binding.layoutWhole.visibility = View.VISIBLE
                            activity._binding.layoutSplit.visibility = View.GONE
                            activity.showFragment(
                                R.id.layout_whole,
                                activity.chatFragment.value,
                                "chat"
                            )
                        }
                    }
                }
            }
            23 -> {
                val activity: AccountManageActivity = target as AccountManageActivity
                val resultEvent = value as LoadResult<*>

                // Ordinals other than 3 and 4 are ignored, so no wait state is shown here.
                when (resultEvent.status.ordinal) {
                    3 -> {
                        // The session is cleared on every success. Null data opens sign-in with
                        // ARG_TO_MAIN set, which makes the sign-in branch below go on to the main
                        // screen. Non-null data opens the main screen directly.
                        SessionStore.clear()
                        if (resultEvent.data == null) {
                            val signIn = Intent(activity, SignInActivity::class.java)
                            signIn.putExtra("ARG_TO_MAIN", true)
                            activity.startActivity(signIn)
                        } else {
                            val main = Intent(activity, MainActivity::class.java)
                            activity.startActivity(main)
                        }
                    }

                    4 -> {
                        activity.hideWaiting(resultEvent.message)
                    }
                }
            }
            24 -> {
                val frag: MeFragment = target as MeFragment
                val resultEvent = value as LoadResult<*>
                // Auditors see neither the exam history nor the error set. A null user counts as
                // not an auditor, so both stay visible.
                frag.binding?.let {
                    it.user = resultEvent.data as User?
                    val data = resultEvent.data as User?
                    it.examHistory.visibility =
                        if (data?.isAuditor == true) View.GONE else View.VISIBLE
                    it.errorSet.visibility =
                        if (data?.isAuditor == true) View.GONE else View.VISIBLE
                }
            }
            25 -> {
                val activity: SignInActivity = target as SignInActivity
                val resultEvent = value as LoadResult<*>

                when (resultEvent.status.ordinal) {
                    0 -> {
                        activity.showWaiting()
                    }

                    3 -> {
                        activity.hideWaiting(null)
                        // ARG_TO_MAIN, set by the account-management branch, decides the outcome:
                        // success either opens the main screen or returns RESULT_OK to the caller.
                        // The activity finishes in both cases. A missing intent or extra counts as
                        // false.
                        val toMain = activity.intent?.getBooleanExtra(
                            "ARG_TO_MAIN", false
                        ) ?: false
                        if (toMain) {
                            val main = Intent(activity, MainActivity::class.java)
                            activity.startActivity(main)
                        } else {
                            activity.setResult(Activity.RESULT_OK)
                        }
                        activity.finish()
                    }

                    else -> {
                        activity.hideWaiting(resultEvent.message)
                    }
                }
            }
            28 -> {
                val b2: EditorInputBinding =
                    target as EditorInputBinding
                val input: com.evtatec.iink.module.ui.Error? =
                    value as com.evtatec.iink.module.ui.Error?
                b2.hintText.text = input?.message
            }
            else -> {
                // Every unlisted tag lands here, so this branch also catches any tag that was not
                // given a case.
                val fragment: TalteLixDetailFragment =
                    target as TalteLixDetailFragment
                val resultEvent =
                    value as LoadResult<*>

                when (resultEvent.status.ordinal) {
                    0 -> {
                        fragment.showWaiting()
                    }

                    3 -> {
                        fragment.hideWaiting(null)
                        (resultEvent.data as Quiz?)?.let {
                            fragment.adapter.addData(it)
                        }
                        // cur is taken after the add, so with 3 items before a quiz arrives it is
                        // 3, the new last page. With null data it points at the page that was
                        // already last.
                        val cur = fragment.adapter.itemCount - 1
                        // The start time is reset on every success, even when no quiz was added.
                        fragment.startTime = System.currentTimeMillis()
                        fragment.binding?.viewPager?.let {
                            // setCurrentItem is skipped when the pager is already on that page. A
                            // PagerRunnable for the same index is still posted 100 ms later.
                            if (it.currentItem != cur) {
                                it.setCurrentItem(cur, true)
                            }
                            it.postDelayed(
                                PagerRunnable(cur, 2, it),
                                100
                            )
                        }
                    }

                    else -> {
                        fragment.hideWaiting(resultEvent.message)
                    }
                }
            }
        }
    }
}
