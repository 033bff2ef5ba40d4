/*
 * Routes callbacks from media3, activity-result, LiveData, RxJava and list-click APIs to app
 * screens through one class whose instances carry a kind code and a target object. The interface
 * method the caller invokes picks the family of handler; inside onChanged and invoke the kind
 * value then picks the branch, while the other methods ignore kind. Each branch casts target, and
 * usually the incoming value, to the type it expects, so a dispatcher must be built with a target
 * that matches both its kind and the interface it is registered under, or the cast throws
 * ClassCastException. Instances keep no mutable state of their own; every effect lands on the
 * target's views, adapters and fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dispatch

import app.chat.adapter.LearnItemAdapter as ItemTypeAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.speech.SpeechFragment
import com.evtano.learn.R
import com.evtano.learn.model.CourseWrap
import com.evtano.learn.model.LevelRecordItem
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.QuizSummary
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.TodayLearnStat
import com.evtano.learn.model.User
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.WelcomeActivity
import com.evtano.learn.ui.card.CardTaskActivity
import com.evtano.learn.ui.course.RankTypeTopActivity
import com.evtano.learn.ui.exam.AnswerSheetFragment
import com.evtano.learn.ui.exam.ExamFragment
import com.evtano.learn.ui.exam.ExamStatFragment
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.lesson.RepeatActivity
import com.evtano.learn.ui.level.LevelRecordsActivity
import com.evtano.learn.ui.me.AccountActivity
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.me.ChangeMobileFragment
import com.evtano.learn.ui.me.SignInActivity
import app.conversation.LoadResult as ApiResult
import app.conversation.BaseActivity
import app.conversation.BaseFragment
import app.conversation.ResendTask
import app.conversation.ConversationFragment as ChatFragment
import app.databinding.DashboardBinding
import app.databinding.ExamListBinding as ExamStatLayoutBinding
import app.learn.viewmodel.SingleEvent
import app.exam.ui.AnswerSheetSpanSizeLookup
import app.exam.ui.ExamSpanSizeLookup
import app.pager.PagerRunnable
import app.home.HomeFragment
import app.home.UpdateCheckActivity as UpdateDialog
import app.repeat.QuizFragment2
import app.conversation.ConversationFragment as RepeatFragment
import l8.ErrorLogger
import app.account.MeFragment
import app.payload.LoadingPayload as RepeatPayload
import rank.RankAdapter
import app.outline.CourseFragment as RankFragment
import app.outline.RankSettingFragment
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ImageUtils
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.status.ResultStatus
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Shared implementation of several small callbacks. [kind] selects the handler that runs and
 * [target] is the object that handler works on.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ListenerSet.Event<Any>, ExtractorsFactory, ActivityResultCallback<Any?>,
    Observer<Any?>, Consumer<Any?>, Function<Any?, Any?>, r5.a_2 {

    /**
     * Builds the extractor list for a subtitle track whose Format is the target; kind is not
     * consulted here.
     */
    override fun createExtractors(): Array<Extractor> {
        val format = target as Format
        // A fresh parser factory per call, so each returned extractor gets its own parser.
        val decoderFactory = DefaultSubtitleParserFactory()
        // The array always holds exactly one extractor, chosen by whether the factory can parse
        // this format.
        return arrayOf<Extractor>(
            if (decoderFactory.supportsFormat(format)) {
                // The parser made for this format is wrapped so the subtitle stream is decoded
                // into cues during extraction.
                SubtitleExtractor(decoderFactory.create(format), format)
            } else {
                // Formats the factory does not support still get an extractor, so the track is not
                // dropped for lack of one.
                DefaultMediaSourceFactory.UnknownSubtitlesExtractor(format)
            }
        )
    }

    /**
     * Error consumer for a loading request on a BaseActivity target: the incoming value must be a
     * Throwable.
     */
    override fun accept(o: Any?) {
        val activity = target as BaseActivity
        val throwable = o as Throwable
        // The error is logged under the "showLoading" tag before the dialog is touched, so it is
        // recorded even if no dialog is showing.
        ErrorLogger.log(throwable, "showLoading")
        // Dismisses only when both the reference and the dialog it holds are non-null; otherwise
        // nothing happens.
        activity.loadingDialogRef?.get()?.dismiss()
    }

    /**
     * Maps any incoming value to a bitmap of the record list; the input itself is ignored.
     */
    override fun apply(o: Any?): Any? {
        val binding = target as ExamStatLayoutBinding
        // The bitmap is rendered from the view as currently laid out, so the list must already be
        // measured for a useful image.
        return ImageUtils.view2Bitmap(binding.recordList)
    }

    /**
     * Item-child click handler for the rank list on a RankFragment target.
     */
    override fun d(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as RankFragment
        // Clicks on any child view other than the rank view are ignored.
        if (view.id == R.id.rank) {
            val item = adapter.getItem(position)
            // The type check also rejects a null item, so only RankWrap rows open the detail
            // screen.
            if (item is RankWrap) {
                val context = fragment.requireContext()
                val intent = Intent(context, RankTypeTopActivity::class.java)
                // Passing the RankWrap as an extra requires it to be Serializable or Parcelable,
                // because those are the only Intent.putExtra overloads that accept an object of
                // this kind.
                intent.putExtra("ARG_OBJECT", item)
                fragment.startActivity(intent)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?) {
        // Kinds 7 to 28 each have a branch; every other kind, including gaps such as 12 or 16,
        // falls to the last branch and needs a MeFragment target.
        when (kind) {
            7 -> {
                val binding = target as DashboardBinding
                val result = o as ApiResult<*>
                // The result's status ordinal indexes the fragment's own mapping table, and only a
                // mapped value of 1 shows the day's stats; every other value leaves the binding
                // unchanged.
                when (HomeFragment.StatusMapping.values[ResultStatus.ordinal(result.status)]) {
                    1 -> binding.setTodayStat(result.data as TodayLearnStat?)
                    else -> Unit
                }
            }
            8 -> {
                val fragment = target as HomeFragment
                // The course list is passed straight to the task adapter, null included.
                val courses = o as List<Nothing>?
                fragment.taskAdapter.y(courses)
            }
            9 -> {
                val activity = target as MainActivity
                val result = o as ApiResult<*>
                // Branches on the status ordinal, not on the raw status value that some other
                // kinds compare.
                val status = ResultStatus.ordinal(result.status)
                // Status 3 applies the user, status 7 clears state through ActivityUtils.finishAllActivities() and opens
                // sign-in, and every other status does nothing.
                if (status != 3) {
                    if (status == 7) {
                        // Finishing every activity before starting sign-in leaves sign-in as the
                        // only screen in the task.
                        ActivityUtils.finishAllActivities()
                        val intent = Intent(activity, SignInActivity::class.java)
                        // ARG_TO_MAIN set to true is also what the welcome flow passes when no
                        // account is stored.
                        intent.putExtra("ARG_TO_MAIN", true)
                        activity.startActivity(intent)
                    }
                } else {
                    // A null user still reaches applyVersion, with false, so the version flag is
                    // reset rather than left stale.
                    val user = result.data as User?
                    activity.applyVersion(user != null && user.versionType == 2)
                    // The update check is added once, only for a non-null user who is not an
                    // auditor (the user is loaded again on each refresh of the Me tab).
                    if (user != null && !user.isAuditor && activity.supportFragmentManager.findFragmentByTag("update") == null) {
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.add(UpdateDialog(), "update")
                        // The "update" tag must match the one looked up in the check above, or the
                        // dialog would be added on every refresh.
                        transaction.commit()
                    }
                }
            }
            // Chooses the next screen on launch from the stored account list.
            10 -> {
                val activity = target as WelcomeActivity
                val accounts = o as List<*>?
                if (accounts.isNullOrEmpty()) {
                    val intent = Intent(activity, SignInActivity::class.java)
                    intent.putExtra("ARG_TO_MAIN", true)
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(Intent(activity, AccountManageActivity::class.java))
                }
                // Welcome finishes on both paths, so back navigation cannot return to it.
                activity.finish()
            }
            11 -> {
                val activity = target as CardTaskActivity
                val event = o as SingleEvent<*>
                // The event may carry no content, and then nothing is updated at all.
                val response = event.content as ApiResult<*>?
                if (response != null) {
                    activity.binding.setState(response)
                    // Here the raw status is compared with 4; other statuses only update the bound
                    // state.
                    if (response.status == 4) {
                        // Each status-4 result installs a new adapter, so rows from an earlier
                        // result are not kept.
                        val adapter = ItemTypeAdapter(0)
                        activity.binding.recyclerView.adapter = adapter
                        val items = response.data as Collection<Nothing>?
                        if (items == null || items.isEmpty()) {
                            adapter.x()
                        } else {
                            adapter.y(items)
                        }
                    }
                }
            }
            // Kind 15 hands the event to the chat fragment's own handler without inspecting it.
            15 -> ChatFragment.handleEvent(target as ChatFragment, o as SingleEvent<*>)
            17 -> {
                val settings = target as RankSettingFragment
                val page = o as ApiResult<*>
                // Only a status-4 result with non-null data stores the grade list and enables the
                // grade control; other results leave the control as it was.
                if (page.status == 4) {
                    val pageItems = page.data as List<Nothing>?
                    if (pageItems != null) {
                        settings._gradeList = pageItems
                        settings._binding.grade.isEnabled = true
                    }
                }
            }
            18 -> {
                val activity = target as RankTypeTopActivity
                val page = o as ApiResult<*>
                // The bound state is updated for every result, before the mapping check.
                activity.binding.setState(page)
                // As in kind 7, the status ordinal indexes a per-screen mapping table, and only
                // the value 1 builds the list.
                when (RankTypeTopActivity.StatusMapping.values[ResultStatus.ordinal(page.status)]) {
                    1 -> {
                        val binding = activity.binding
                        val adapter = RankAdapter()
                        val response = androidx.activity.k_2.c
                        // When that response or its user is null, adapter.id keeps the adapter's
                        // default.
                        val user = response?.data as User?
                        if (user != null) {
                            adapter.id = user.id
                        }
                        adapter.y(page.data as Collection<Nothing>?)
                        // The adapter is filled before it is attached to the list.
                        binding.recyclerView.adapter = adapter
                    }
                    else -> Unit
                }
            }
            // Sizes the answer-sheet grid to its content before the answers are shown.
            19 -> {
                val fragment = target as AnswerSheetFragment
                val event = o as SingleEvent<*>
                val content = event.content as List<Nothing>?
                if (content != null) {
                    if (content.isNotEmpty()) {
                        // Column count starts at the number of answers and is capped below; for
                        // example 3 answers give 3 columns, and 7 answers on a phone give 5.
                        var spanCount = content.size
                        val binding = fragment.binding
                        if (binding != null) {
                            val layoutManager = binding.recyclerView.layoutManager
                            if (layoutManager is GridLayoutManager) {
                                // at most 10 columns on tablets, 5 elsewhere
                                val maxSpan = if (DeviceUtils.isTablet()) 10 else 5
                                if (maxSpan <= spanCount) {
                                    spanCount = maxSpan
                                }
                                layoutManager.spanCount = spanCount
                                // The span lookup receives the final column count, so it must be
                                // rebuilt whenever that count changes.
                                layoutManager.spanSizeLookup = AnswerSheetSpanSizeLookup(binding, spanCount)
                            }
                        }
                    }
                    // The adapter gets the list even when it is empty or the layout was not
                    // adjusted; only a null list is skipped.
                    fragment.answerAdapter.y(content)
                }
            }
            20 -> {
                val fragment = target as ExamFragment
                val status = o as ApiResult<*>
                // The view model is bound for every result while the binding exists; a null
                // binding skips only this step.
                fragment.binding?.setViewModel(status)
                when (ExamFragment.StatusMapping.values[ResultStatus.ordinal(status.status)]) {
                    1 -> fragment.showQuestions(status.data as List<Nothing>?)
                    else -> Unit
                }
            }
            // Same sizing as kind 19, applied to the exam statistics grid.
            21 -> {
                val fragment = target as ExamStatFragment
                val event = o as SingleEvent<*>
                val content = event.content as List<Nothing>?
                if (content != null) {
                    if (content.isNotEmpty()) {
                        // For example, 12 entries on a tablet give 10 columns, and 4 entries give
                        // 4.
                        var spanCount = content.size
                        val statLayout = fragment.binding?.examStatLayout
                        if (statLayout != null) {
                            val layoutManager = statLayout.recyclerView.layoutManager
                            if (layoutManager is GridLayoutManager) {
                                // Same cap as the answer sheet: at most 10 columns when DeviceUtils.isTablet()
                                // is true, 5 otherwise.
                                val maxSpan = if (DeviceUtils.isTablet()) 10 else 5
                                if (maxSpan <= spanCount) {
                                    spanCount = maxSpan
                                }
                                layoutManager.spanCount = spanCount
                                // The lookup is built from the stat layout, not the top-level
                                // binding, matching where the recycler lives.
                                layoutManager.spanSizeLookup = ExamSpanSizeLookup(statLayout, spanCount)
                            }
                        }
                    }
                    fragment.adapter.y(content)
                }
            }
            // Each status ordinal of the chat result drives input state and the last message row.
            22 -> {
                val controller = target as RepeatFragment
                val page = o as ApiResult<*>
                when (ResultStatus.ordinal(page.status)) {
                    0 -> {
                        // While waiting, the input is set with false and a waiting text is shown.
                        controller.binding?.onResult(controller.getString(R.string.waiting))
                        controller.updateInputState(false)
                    }
                    2 -> {
                        val adapter = controller.adapter
                        // Passing a payload makes RecyclerView rebind that row partially through
                        // onBindViewHolder with payloads instead of a full rebind.
                        adapter.notifyItemChanged(androidx.activity.k_2.x(adapter.b), RepeatPayload(true))
                        controller.updateInputState(false)
                    }
                    3 -> controller.onHistoryLoaded(page.data as List<Nothing>?)
                    // Statuses 4 and 6 show the message, flag loading, reset the payload on the
                    // item at index x(adapter.b), and mark the failed message for resending 200 ms later.
                    4, 6 -> {
                        val adapter = controller.adapter
                        controller.binding?.onResult(page.message)
                        controller.updateInputState(true)
                        adapter.notifyItemChanged(androidx.activity.k_2.x(adapter.b), RepeatPayload(false))
                        // The delayed task holds controller for 200 ms and runs even if the
                        // view has gone.
                        Handler(Looper.getMainLooper()).postDelayed(ResendTask(controller, 1), 200L)
                    }
                    // Ordinals 1 and 7 and above fall to the else branch and change nothing.
                    5 -> controller.onNewData(page.data as List<Nothing>?)
                    else -> Unit
                }
            }
            // Loads one quiz page and shows or hides the sub-quiz panel depending on the quiz
            // type.
            23 -> {
                val fragment = target as QuizFragment2
                val page = o as ApiResult<*>
                // The quiz is built only while the adapter is empty, so later results for the same
                // page do not replace a quiz already shown.
                if (fragment.adapter.itemCount == 0) {
                    val wrap = page.data as CourseWrap?
                    if (wrap != null) {
                        val question = wrap.question
                        if (question != null) {
                            val quiz = Quiz(question)
                            // The quiz is marked checked, with the stored answer rebuilt, only
                            // when the wrap reports an answer and the history is non-null.
                            if (wrap.hasAnswer()) {
                                val history = wrap.historyAnswer
                                if (history != null) {
                                    quiz.hasCheck = true
                                    quiz.userAnswer = history.buildUserAnswer()
                                }
                            }
                            fragment.adapter.b.clear()
                            fragment.adapter.addData(quiz)
                        }
                    }
                }
                // Runs for every result, including those that add no quiz.
                fragment.startTime = fragment.endTime
                // A result with no wrap or no question (a loading one, say) leaves the list empty:
                // there is no quiz to show yet.
                if (fragment.adapter.itemCount == 0) return
                val binding = fragment.binding
                if (binding != null) {
                    val viewPager = binding.pager
                    // Jumps to the first page without animation; the delayed runnable is then
                    // posted 100 ms later.
                    if (viewPager.currentItem != 0) {
                        viewPager.setCurrentItem(0, false)
                    }
                    viewPager.postDelayed(PagerRunnable(0, 1, viewPager), 100L)
                    // A multi-part quiz needs the sub-quiz panel, added into layout_extend under
                    // the "subQuiz" tag only once.
                    if (fragment.currentQuiz.isMulti) {
                        val fragmentManager = fragment.childFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        val subQuizFragment = fragment.subQuizFragment
                        if (!subQuizFragment.isAdded) {
                            transaction.add(R.id.layout_extend, subQuizFragment, "subQuiz")
                        }
                        transaction.show(subQuizFragment)
                        // commitAllowingStateLoss lets this run after the fragment's state is
                        // saved, at the cost of the change being lost if that state is restored.
                        transaction.commitAllowingStateLoss()
                        fragment.subQuizFragment.bindQuiz(fragment.currentQuiz)
                    } else {
                        // A single quiz clears the sub-quiz data before hiding the panel, so no
                        // old parts remain when it is shown again.
                        val subQuizFragment = fragment.subQuizFragment
                        subQuizFragment.quiz = null
                        subQuizFragment.adapter.b.clear()
                        val fragmentManager = fragment.childFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.hide(fragment.subQuizFragment)
                        transaction.commitAllowingStateLoss()
                    }
                }
                // The split layout's checked flag follows the first quiz, so a quiz rebuilt from a
                // history answer appears already checked.
                val firstQuiz = fragment.adapter.b.first() as Quiz
                fragment.binding?.splitLayout?.hasCheck = firstQuiz.hasCheck
            }
            24 -> {
                val activity = target as LessonActivity
                val r = o as ApiResult<*>
                // Only a status-4 result sets the flag; no branch sets it back to false.
                if (r.status == 4) {
                    activity.initialized = true
                }
            }
            25 -> {
                val activity = target as RepeatActivity
                val r = o as ApiResult<*>
                when (ResultStatus.ordinal(r.status)) {
                    // Ordinal 0 shows loading, 3 restarts the round, and every other ordinal hides
                    // loading with the result message.
                    0 -> BaseActivity.showLoading(activity)
                    3 -> {
                        activity.hideLoading(null)
                        val binding = activity.binding
                        val userRepeat = activity.userRepeat
                        // The finish flag is cleared on the current repeat object before it is
                        // bound again.
                        userRepeat?.setFinish(false)
                        binding.setUserRepeat(userRepeat)
                        // Results are cleared before skipToNextRecord runs, so the round starts
                        // with no stale repeat results.
                        activity.adapter.b.clear()
                        activity.quizRecords?.forEach {
                            it.repeatResult = null
                        }
                        activity.skipToNextRecord()
                        // The timer starts only after the first record has been chosen.
                        activity.startTimer(false)
                    }
                    else -> activity.hideLoading(r.message)
                }
            }
            26 -> {
                val activity = target as LevelRecordsActivity
                val historyList = o as ApiResult<*>
                // The state is bound for every result; only status 4 touches the list.
                activity.binding.setState(historyList)

                if (historyList.status == 4) {
                    (historyList.data as List<LevelRecordItem>?)?.let {
                        if (it.isEmpty()) {
                            activity.adapter.x()
                        } else {
                            activity.adapter.y(it)

                            // The scroll to an unfinished item happens only while pending is
                            // false, and pending is then set to true.
                            if (!activity.pending) {
                                // first unfinished item of type 3
                                var pos = -1
                                var i = 0
                                while (i < it.size) {
                                    val item = it[i]
                                    if (item.itemType == 3
                                        && !item.isFinish) {
                                        pos = i
                                        break
                                    }
                                    i++
                                }

                                // pos 0 is already at the top and -1 means no match, so only a
                                // later match scrolls; for types [1, 3 finished, 3 unfinished] pos
                                // is 2 and the list scrolls there.
                                if (pos > 0) {
                                    activity.binding.recyclerView.scrollToPosition(pos)
                                }
                                // Set even when no item matched, so later results never search
                                // again.
                                activity.pending = true
                            }
                        }
                    }
                }
            }
            27 -> {
                val activity = target as AccountActivity
                val r = o as ApiResult<*>
                when (ResultStatus.ordinal(r.status)) {
                    0 -> BaseActivity.showLoading(activity)
                    3 -> {
                        // Ordinal 3 reports success and binds the returned user, which may be
                        // null.
                        activity.hideLoading(activity.getString(R.string.update_successful))
                        activity.binding.setUser(r.data as User?)
                    }
                    else -> activity.hideLoading(r.message)
                }
            }
            28 -> {
                val fragment = target as ChangeMobileFragment
                val resultEvent = o as SingleEvent<*>
                // An event without content does nothing, not even hiding the loading state.
                val r = resultEvent.content as ApiResult<*>?
                if (r != null) {
                    when (ResultStatus.ordinal(r.status)) {
                        0 -> BaseFragment.showLoading(fragment)
                        3 -> {
                            fragment.showError(null)
                            // The number is read from the input field, not from the result.
                            val mobile = fragment.binding?.mobileInput?.text.toString()
                            val bundle = Bundle().apply {
                                putString("ARG_OBJECT", mobile)
                            }
                            androidx.activity.k_2.r(fragment)
                                .navigate(R.id.action_bind_mobile, bundle)
                        }
                        // Only ordinal 4 shows the result message; ordinals other than 0, 3 and 4
                        // are ignored.
                        4 -> fragment.showError(r.message)
                        else -> Unit
                    }
                }
            }
            else -> {
                // Reached by every kind with no branch of its own above.
                val fragment = target as MeFragment
                val summary = o as ApiResult<*>
                val binding = fragment.binding
                if (binding != null) {
                    (summary.data as QuizSummary?)?.total
                    binding.refresh()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any) {
        // ListenerSet calls this once for each registered listener, so every Player.Listener
        // receives the same target value.
        when (kind) {
            // Kind 2 passes the TrackSelectionParameters to R, and every other kind passes target as the
            // list to a0.
            2 -> {
                // With kind 2 the target must be TrackSelectionParameters.
                val parameters = target as TrackSelectionParameters
                (o as Player.Listener).onTrackSelectionParametersChanged(parameters)
            }
            else -> {
                // Any other kind treats the target as the cue list forwarded to onCues.
                val items = target as List<Nothing>
                (o as Player.Listener).onCues(items)
            }
        }
    }

    /**
     * Activity-result callback whose result is cast to Boolean? and handed, nulls included, to the
     * speech fragment.
     */
    override fun onActivityResult(o: Any?) {
        SpeechFragment.onResult(target as SpeechFragment, o as Boolean?)
    }

    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        // The uri and headers are ignored; the result is the same as from createExtractors().
        return createExtractors()
    }
}
