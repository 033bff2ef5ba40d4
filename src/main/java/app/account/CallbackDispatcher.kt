/*
 * Routes callbacks from LiveData (`onChanged`), RxJava consumers (`accept`) and an Observable
 * source (`subscribe`) to one screen or binding chosen by `kind`. The `owner` passed in is cast to
 * the type that `kind` expects, so a mismatched pair fails with a ClassCastException the first
 * time the callback runs. `subscribe` replays a conversation response through
 * `ConversationStream.emit`, sleeping between emissions. `accept` and `onChanged` branch first on
 * `kind` and then, mostly, on the resource status ordinal, updating views, adapters, navigation or
 * the stored user.
 */
package app.account

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Observer
import app.conversation.BaseFragment
import app.conversation.ResendTask
import app.databinding.EditorInputBinding as FragmentHandwritingBinding
import app.databinding.QuizBinding5 as LayoutImageParseBinding
import chat.ConversationStream
import com.evtatec.iink.databinding.EditorViewBinding
import com.evtatec.iink.module.ui.PartState
import com.evtano.learn.R
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.ConversationWrap
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.RankAnswerResult
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.Skill
import com.evtano.learn.model.User
import com.evtano.learn.model.UserSkill
import com.evtano.learn.ui.me.MobileSignInFragment
import com.evtano.learn.ui.me.ProfileActivity
import com.evtano.learn.ui.me.VerifyMobileFragment
import com.evtano.learn.ui.quiz.TalteLixRedoFragment
import com.evtano.learn.ui.quiz.TalteLixRedoStatFragment
import com.evtano.learn.ui.quiz.QuizBrowseFragment
import com.evtano.learn.ui.quiz.QuizFragment
import com.evtano.learn.ui.quiz.QuizStatFragment
import com.evtano.learn.ui.quiz.RankQuizFragment
import com.evtano.learn.ui.quiz.SkillHistoryActivity
import com.evtano.learn.ui.quiz.SkillTipActivity
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.functions.Consumer
import app.conversation.ConversationFragment as ChatFragment
import com.evtano.learn.model.Conversation
import app.conversation.BaseFragment as SubmitFragment
import app.taltelix.TipOpenListener as TipClickListener
import app.action.ActionDispatcher as ClickHandler
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlin.Pair as DataPair
import skill.SkillPanel
import app.ui.DispatchRunnable as ViewTask
import toolbar.ToolHost
import app.decoration.SpaceItemDecoration
import com.bumptech.glide.Glide
import app.conversation.LoadResult as Resource
import app.learn.viewmodel.Event
import app.payload.LoadingPayload
import app.event.UserEvent as UserChangedEvent
import ui.richtext.ViewClickUtils as ClickUtils
import app.status.ordinal
import com.evtano.learn.model.BasicModel

/**
 * `kind` picks the branch in `accept` and `onChanged`, and `owner` is the object that branch acts
 * on. `subscribe` ignores `kind` and always treats `owner` as a `Response`.
 */
class CallbackDispatcher(private val kind: Int, private val owner: Any) :
    Observer<Any?>, Consumer<Any?>, ObservableOnSubscribe<Any?> {

    /**
     * Emissions block the subscribing thread, because `SystemClock.sleep` runs after each one. A
     * null conversation list returns without emitting anything.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val response = owner as Response<*>
        val conversations = (response.data as ConversationWrap).conversations ?: return
        conversations.forEachIndexed { index, conversation ->
            if (!conversation.isUser && (conversation.type == 1 || conversation.type == 5)) {
                // With this bound, each message in this branch is emitted whole with its index,
                // followed by a 500 ms pause.
                if (conversation.content.length < Int.MAX_VALUE) {
                    ConversationStream.emit(response, emitter, conversation, index)
                    SystemClock.sleep(500)
                } else {
                    // Slices are emitted with index -1 and `isFinish = false`. The untouched
                    // original is emitted with its real index after the last word.
                    val words = conversation.content.split(" ")
                    words.forEachIndexed { wordIndex, word ->
                        // Words made only of word characters are sent whole, others two characters at a time
                        if (word.all { ConversationStream.isWordChar(it) }) {
                            // Each slice is a copy, so the original `conversation` keeps its full
                            // content for the final emission.
                            val slice = conversation.copy()
                            // Each word except the last gets its separating space back. For "hi
                            // there", the slices are "hi " and "there".
                            slice.content = if (wordIndex < words.lastIndex) "$word " else word
                            slice.isFinish = false
                            ConversationStream.emit(response, emitter, slice, -1)
                            SystemClock.sleep(200)
                        } else {
                            // Takes two characters at a time, with `end` clamped to the word
                            // length. For "a-bcd" that gives "a-", "bc" and "d", and the last of
                            // these becomes "d " when another word follows.
                            for (start in 0 until word.length step 2) {
                                var end = start + 2
                                if (end > word.length) {
                                    end = word.length
                                }
                                val slice = conversation.copy()
                                slice.content = if (end >= word.length && wordIndex < words.lastIndex) {
                                    "${word.substring(start, end)} "
                                } else {
                                    word.substring(start, end)
                                }
                                slice.isFinish = false
                                ConversationStream.emit(response, emitter, slice, -1)
                                SystemClock.sleep(200)
                            }
                        }
                        // Runs once, after the final word's slices, and sends the complete message
                        // last.
                        if (wordIndex >= words.lastIndex) {
                            ConversationStream.emit(response, emitter, conversation, index)
                            SystemClock.sleep(500)
                        }
                    }
                }
            } else {
                if (conversation.type == 4) {
                    // Type 4 messages are marked unfinished before emission. They are still
                    // emitted with their index and a 500 ms pause.
                    conversation.isFinish = false
                }
                ConversationStream.emit(response, emitter, conversation, index)
                SystemClock.sleep(500)
            }
        }
    }

    /**
     * Which interpretation applies to `value` depends on `kind`. Each branch casts `value` or
     * `owner` without checking.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val fragment = owner as VerifyMobileFragment
                // Renders a countdown from 60. An elapsed value of 15 shows "45s".
                val elapsed = value as Long
                fragment.binding?.titleText?.text = "${60L - elapsed}s"
            }
            3 -> {
                val host = owner as ToolHost
                // Calls `reset()` on every tool the host returns.
                host.tools().forEach {
                    it.reset()
                }
            }
            15 -> {
                val panel = owner as SkillPanel
                panel.toolController?.refresh()
            }
            16 -> {
                val binding = owner as LayoutImageParseBinding
                val image = binding.icon
                // An Int resizes the image height and then, 100 ms later, posts `ViewTask(13, …)`
                // with the same value. A String is treated as an image source and loaded through
                // Glide with fitCenter. In both cases `scrollTop` is made visible.
                if (value is Int) {
                    val layoutParams = image.layoutParams
                    layoutParams.height = value
                    image.layoutParams = layoutParams
                    Handler(Looper.getMainLooper()).postDelayed(ViewTask(13, binding, value), 100L)
                }
                if (value is String) {
                    Glide.with(image).load(value).fitCenter().into(image)
                }
                binding.scrollTop.visibility = View.VISIBLE
            }
            18 -> {
                val mobile = owner as String
                // The new mobile is applied only when both the holder `c` and its `User` are
                // non-null. Otherwise nothing is posted.
                val current = androidx.activity.k_2.c
                if (current != null) {
                    val user = current.data as User?
                    if (user != null) {
                        user.mobile = mobile
                        EventBus.getDefault().post(UserChangedEvent(user))
                    }
                }
            }
            else -> {
                // Replaces the response's data with `owner`, then stores the response in `c` and
                // passes the user to `h`. Listeners are notified through EventBus only after that.
                val user = owner as User
                @Suppress("UNCHECKED_CAST")
                val response = value as Response<User>
                response.data = user
                androidx.activity.k_2.c = response
                androidx.activity.k_2.h(user)
                EventBus.getDefault().post(UserChangedEvent(user))
            }
        }
    }

    /**
     * Several branches read an `Event` through `getContentIfNotHandled()`, and they ignore a null
     * result.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as MobileSignInFragment
                val resource = (value as Event<*>).getContentIfNotHandled() as Resource<*>?
                if (resource != null) {
                    // Ordinal 0 shows loading. Ordinal 3 stops loading and navigates to the verify
                    // screen. Any other status stops loading with the resource message.
                    when (resource.status.ordinal) {
                        0 -> BaseFragment.showLoading(fragment)
                        3 -> {
                            fragment.stopLoading(null)
                            val extra = resource.data as String?
                            val bundle = Bundle()
                            // The mobile number is taken from the edit field at the moment of
                            // navigation. It, and the response string, are put in the bundle only
                            // when non-null.
                            val mobile = fragment.binding?.mobileEdit?.text?.toString()
                            if (mobile != null) {
                                bundle.putString("ARG_OBJECT", mobile)
                            }
                            if (extra != null) {
                                bundle.putString("ARG_EXT", extra)
                            }
                            androidx.activity.k_2.r(fragment).navigate(R.id.action_verify, bundle)
                        }
                        else -> fragment.stopLoading(resource.message)
                    }
                }
            }
            1 -> {
                val activity = owner as ProfileActivity
                val resource = value as Resource<*>
                // Only ordinal 3 builds the stage list. Any other status passes the message to
                // `finishLoading`.
                when (resource.status.ordinal) {
                    3 -> {
                        activity.finishLoading(null)
                        val stages = resource.data as List<*>?
                        if (stages != null) {
                            val binding = activity._binding
                            val decoration = SpaceItemDecoration(
                                activity.resources.getDimensionPixelSize(R.dimen.margin_xsmall)
                            )
                            // An item decoration is added on every call that reaches this line.
                            binding.stageList.addItemDecoration(decoration)
                            val binding2 = activity._binding
                            val stageId = activity.user?.stageId
                            val adapter = activity.stageAdapter
                            // The selected id comes from the activity's current user, and it is
                            // set before `setList` binds the items.
                            adapter.selectedId = stageId
                            adapter.setList(stages as List<BasicModel>)
                            // `ClickHandler(13, …)` receives both the adapter and the activity for
                            // item clicks.
                            adapter.setOnItemClickListener(ClickHandler(13, adapter, activity))
                            binding2.stageList.adapter = adapter
                        }
                    }
                    else -> activity.finishLoading(resource.message)
                }
            }
            4 -> {
                val binding = owner as FragmentHandwritingBinding
                val state = value as PartState
                // The editor is shown and the submit button enabled only when the part state is
                // ready. Otherwise the editor is removed from layout and the button is disabled.
                binding.editorView.editorView.visibility = if (state.isReady) View.VISIBLE else View.GONE
                binding.submitButton.isEnabled = state.isReady
            }
            5 -> {
                val editor = owner as EditorViewBinding
                val state = value as PartState
                // This branch only ever makes the editor visible; a not-ready state leaves it as
                // it is.
                if (state.isReady) {
                    if (editor.editorView.visibility != View.VISIBLE) {
                        editor.editorView.visibility = View.VISIBLE
                    }
                }
            }
            6 -> {
                val fragment = owner as SubmitFragment
                val resource = (value as Event<*>).getContentIfNotHandled() as Resource<*>?
                if (resource != null) {
                    when (resource.status.ordinal) {
                        // Ordinal 3 deliberately leaves the loading state alone, while every other
                        // status stops loading with the message.
                        3 -> { }
                        else -> fragment.stopLoading(resource.message)
                    }
                }
            }
            7 -> {
                val fragment = owner as TalteLixRedoFragment
                // The whole `Event` is handed over unopened, so the fragment decides whether to
                // consume it.
                fragment.onQuizResult(value as Event<*>)
            }
            8 -> {
                val fragment = owner as TalteLixRedoStatFragment
                val resource = (value as Event<*>).getContentIfNotHandled() as Resource<*>?
                val tasks = resource?.data as List<*>?
                if (tasks != null) {
                    // Binds the first `ReviewTaskWrap` that is not finished and stops there. If
                    // every task is finished, or the list is null, the binding is unchanged.
                    for (task in tasks) {
                        if (!(task as ReviewTaskWrap).isFinish()) {
                            fragment.binding?.setTask(task)
                            return
                        }
                    }
                }
            }
            9 -> {
                val fragment = owner as QuizBrowseFragment
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> { }
                    3 -> {
                        fragment.stopLoading(null)
                        @Suppress("UNCHECKED_CAST")
                        val quizzes = resource.data as List<Quiz>?
                        if (quizzes != null && quizzes.isNotEmpty()) {
                            val adapter = fragment.adapter
                            // Checked before `addData`, so the first quiz is shown only when this
                            // page fills an empty list.
                            val wasEmpty = adapter.itemCount == 0
                            // The offset advances by the full page size, including duplicates. A
                            // page of 10 with 3 already loaded still adds 10.
                            fragment.offset += quizzes.size
                            // Quizzes are de-duplicated by `question.id`. With loaded ids {1, 2}
                            // and a page [2, 3], only quiz 3 is added.
                            val loadedIds = HashSet<Any?>()
                            for (quiz in adapter.data) {
                                loadedIds.add((quiz as Quiz).question.id)
                            }
                            val newQuizzes = ArrayList<Quiz>()
                            for (quiz in quizzes) {
                                if (!loadedIds.contains(quiz.question.id)) {
                                    newQuizzes.add(quiz)
                                }
                            }
                            if (newQuizzes.isNotEmpty()) {
                                adapter.addData(newQuizzes)
                            } else if (quizzes.isNotEmpty()) {
                                fragment.loadNextPage()
                            }
                            if (wasEmpty) {
                                fragment.showQuiz(0)
                            }
                        }
                    }
                    else -> fragment.stopLoading(resource.message)
                }
            }
            10 -> {
                val fragment = owner as ChatFragment
                val resource = value as Resource<*>
                // Ordinals 0 and 2 disable input. Ordinal 2 also marks the last item as loading.
                // Ordinals 3 and 5 hand the data to history or new-data handling and set `loaded`.
                // Ordinals 4 and 6 show the message, re-enable input and clear the last item's
                // loading mark.
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.binding?.onResult(fragment.getString(R.string.waiting))
                        fragment.updateInputState(false)
                    }
                    2 -> {
                        val adapter = fragment.adapter
                        // `LoadingPayload` triggers a partial rebind of only the last item,
                        // instead of a full rebind.
                        adapter.notifyItemChanged(adapter.data.lastIndex, LoadingPayload(true))
                        fragment.updateInputState(false)
                    }
                    3 -> {
                        fragment.onHistoryLoaded(resource.data as List<Conversation>?)
                        fragment.loaded = true
                    }
                    5 -> {
                        fragment.onNewData(resource.data as List<Conversation>?)
                        fragment.loaded = true
                    }
                    4, 6 -> {
                        fragment.binding?.onResult(resource.message)
                        fragment.updateInputState(true)
                        val adapter = fragment.adapter
                        adapter.notifyItemChanged(adapter.data.lastIndex, LoadingPayload(false))
                        // 200 ms after an error, once the status and item have been updated, the
                        // message that failed is offered for resending.
                        Handler(Looper.getMainLooper()).postDelayed(ResendTask(fragment, 1), 200L)
                    }
                }
            }
            11 -> {
                val fragment = owner as QuizFragment
                val progress = value as DataPair<*, *>
                // Ordinals aside, UserSkill statuses 3 and 4 navigate to the stat screen. Status 4
                // uses the mastered title and status 3 the not-mastered one.
                val userSkill = progress.second as UserSkill
                val status = userSkill.status
                if (status != 3 && status != 4) {
                    val skill = progress.first as Skill
                    // The tip screen opens only when a pass count exists, the previous user skill
                    // had zero errors, and the new one has at least one. A transition from 0 to 1
                    // errors opens it once.
                    if (skill.passCount > 0) {
                        val previous = fragment.userSkill
                        if (previous != null && previous.errorQuestionCount == 0 &&
                            userSkill.errorQuestionCount > 0
                        ) {
                            val intent = Intent(fragment.requireContext(), SkillTipActivity::class.java)
                            intent.putExtra("ARG_OBJECT", skill)
                            fragment.startActivity(intent)
                        }
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putInt("ARG_TYPE", status)
                    bundle.putString(
                        "ARG_TITLE",
                        fragment.getString(
                            if (status == 4) R.string.skill_master_title else R.string.skill_not_master_title
                        )
                    )
                    androidx.activity.k_2.r(fragment).navigate(R.id.action_quiz_to_stat, bundle)
                }
                // The answer button is hidden for a null or blank tip. Otherwise it is shown, with
                // a listener that carries the tip text.
                val tip = (progress.first as Skill).tip
                val tipView = fragment.toolbarBinding?.answerButton
                if (tipView != null) {
                    if (tip == null || tip.isBlank()) {
                        tipView.visibility = View.GONE
                    } else {
                        tipView.visibility = View.VISIBLE
                        ClickUtils.setOnClick(tipView, TipClickListener(fragment, tip))
                    }
                }
                // Stored last, so the error-count comparison above sees the value from the
                // previous update.
                fragment.userSkill = userSkill
            }
            12 -> {
                val fragment = owner as QuizStatFragment
                val resource = (value as Event<*>).getContentIfNotHandled() as Resource<*>?
                val tasks = resource?.data as List<*>?
                if (tasks != null) {
                    // Binds the first unfinished `LearnTask` along with its title. The skill name
                    // is set only in that case.
                    for (task in tasks) {
                        if (!(task as LearnTask).isFinish()) {
                            fragment.binding?.setData(task)
                            fragment.binding?.setSkillName(task.title)
                            return
                        }
                    }
                }
            }
            13 -> {
                val fragment = owner as RankQuizFragment
                val resource = (value as Event<*>).getContentIfNotHandled() as Resource<*>?
                if (resource != null) {
                    when (resource.status.ordinal) {
                        3 -> {
                            val result = resource.data as RankAnswerResult?
                            fragment.rankChange = result?.change
                        }
                        else -> fragment.stopLoading(resource.message)
                    }
                }
            }
            else -> {
                val activity = owner as SkillHistoryActivity
                val resource = value as Resource<*>
                // The binding state is updated before any paging logic, for every status.
                activity._binding.setState(resource)
                val adapter = activity.adapter
                val loadMoreModule = adapter.loadMoreModule
                val status = resource.status.ordinal
                // Load-more is disabled while the status ordinal is 0 or 1 and enabled for every
                // other status.
                loadMoreModule.setEnableLoadMore(status != 0 && status != 1)
                when (status) {
                    2 -> adapter.loadMoreModule.loadMoreToLoading()
                    3 -> {
                        // Ordinal 3 replaces the list. An empty page shows the empty view, and a
                        // page with `isEnd` marks that there is no more data and ends load-more.
                        val response = resource.data as ListResponse<UserSkill>? ?: return
                        if (response.data.isEmpty()) {
                            adapter.showEmpty()
                            return
                        }
                        adapter.setList(response.data)
                        if (!response.isEnd) {
                            adapter.noMoreData = false
                            return
                        }
                        adapter.noMoreData = true
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    5 -> {
                        // Ordinal 5 appends a page. A missing response, or a page that is not the
                        // end, completes the load so that another request can follow.
                        val response = resource.data as ListResponse<UserSkill>?
                        response?.data?.let {
                            adapter.addData(it)
                        }
                        if (response == null || !response.isEnd) {
                            adapter.noMoreData = false
                            adapter.loadMoreModule.loadMoreComplete()
                            return
                        }
                        adapter.noMoreData = true
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    else -> {
                        activity.finishLoading(resource.message)
                        // Every other status reports its message, and only ordinal 6 also marks
                        // the load-more as failed.
                        if (status == 6) {
                            adapter.loadMoreModule.loadMoreFail()
                        }
                    }
                }
            }
        }
    }
}
