/*
 * Routes many unrelated callbacks through one class. Each instance holds an integer kind and two
 * captured values, and whichever interface method the framework calls casts owner and payload to
 * the types that kind expects before acting. The subscribe path prefetches image URLs through
 * Glide and then completes the emitter. accept handles a finished audio download or posts a user
 * load result, the adapter click methods launch activities or update a selection, onChanged
 * retints editor buttons for the active tool, and invoke forwards a command to a conversation
 * view. No state is kept between calls beyond the two captured values, and a kind paired with
 * owner or payload of the wrong type fails with a ClassCastException at the first cast.
 */
package app.action

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.account.StageListAdapter as StageAdapter
import app.audio.AudioPlayerFragment
import app.audio.EditorBindings
import app.callbacks.TaggedDispatcher
import app.chat.adapter.LearnItemAdapter
import app.chat.adapter.SubjectAdapter
import app.conversation.LoadResult
import app.databinding.EditorInputBinding
import app.databinding.ToolbarBinding
import ui.answersheet.ExamListAdapter
import app.home.HomeFragment
import app.learn.viewmodel.DownloadRequestListener
import app.learn.viewmodel.LevelViewModel
import app.learn.viewmodel.UserViewModel
import app.level.adapter.LevelListAdapter as LevelRecordAdapter
import levels.VideoLaunchConsumer as LevelVideoCallback
import app.listeners.ListenerGroup
import app.outline.CourseFragment
import app.quiz.adapter.SkillAdapter
import app.util.RxUtils
import app.util.StringUtils
import com.bumptech.glide.Glide
import com.evtatec.iink.module.domain.ToolType
import com.evtano.learn.R
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.LevelRecordItem
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.Task
import com.evtano.learn.model.User
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.card.CardTaskActivity
import com.evtano.learn.ui.exam.ExamActivity
import com.evtano.learn.ui.exam.ExamsActivity
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.lesson.RepeatActivity
import com.evtano.learn.ui.level.LevelRecordsActivity
import com.evtano.learn.ui.me.ProfileActivity
import com.evtano.learn.ui.quiz.TalteLixRedoActivity
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.RankQuizActivity
import com.evtano.learn.ui.quiz.SkillHistoryActivity
import java.io.File
import com.trello.rxlifecycle4.RxLifecycle
import com.trello.rxlifecycle4.android.ActivityEvent
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import com.chad.library.adapter.base.BaseQuickAdapter

// Shared callback holder: `kind` selects which body runs, `owner` and `payload` carry the captured values.
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : ListenerGroup.Receiver<Any?>,
    r5.b_2,
    r5.a_2,
    r5.c_2,
    Consumer<Any?>,
    Observer<Any?>,
    ObservableOnSubscribe<Any?> {

    /**
     * Each submit().get() blocks until its URL is fetched, so downloads run one after another on
     * whatever thread subscribes. If get() throws, the exception leaves this method before
     * onComplete is reached.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val list = (owner as List<*>).filter { StringUtils.startsWith(it as String, "http", false) }
        (payload as Context).run {
            // Each URL gets its own DownloadRequestListener, bound to the same emitter and to that
            // URL.
            list.forEach { url ->
                Glide.with(this).downloadOnly().load(url as String).listener(DownloadRequestListener(emitter, url)).submit().get()
            }
        }
        // This runs only after the loop has finished, so an empty or fully filtered list completes
        // immediately with no downloads.
        emitter.onComplete()
    }

    /**
     * Kind 14 treats value as the downloaded File for the URL captured in payload. Every other
     * kind ignores value and publishes the captured User instead.
     */
    override fun accept(value: Any?) {
        when (kind) {
            14 -> {
                val fragment = owner as AudioPlayerFragment
                val url = payload as String
                val file: File = value as File
                fragment.run {
                    // The URL is removed while holding the fragment's monitor. The listeners below
                    // are notified after that lock is released, so their callbacks run outside it.
                    synchronized(fragment) {
                        downloadingUrls.remove(url)
                    }
                }
                fragment.run {
                    listeners.forEach { it.onDownloadComplete(file, url) }
                }
            }

            else -> {
                (owner as UserViewModel).run {
                    // The User comes from payload, not from the value passed to accept.
                    accentResult.setValue(LoadResult(4, payload as User, null))
                }
            }
        }
    }

    /**
     * Each kind reads the item at position from the adapter captured in owner, which shadows the
     * parameter of the same name. It then launches an activity, updates a selection, or delegates
     * to SkillHistoryActivity.
     */
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            7 -> {
                val adapter = owner as SubjectAdapter
                val fragment = payload as HomeFragment

                val item = adapter.getItem(position) as ExamWrap
                // Both sides are in seconds. currentTimeMillis()/1000 turns 1,700,000,000,500 ms
                // into 1,700,000,000. Because the comparison is strict, an exam starting now or
                // later is ignored with no feedback.
                if (item.exam.startTime < System.currentTimeMillis() / 1000) {
                    fragment.startActivity(ExamActivity.IntentFactory.examIntent(fragment.requireContext(), item.id))
                }
            }

            9 -> {
                val adapter = owner as LearnItemAdapter
                val cardTaskActivity = payload as CardTaskActivity

                val item = adapter.getItem(position) as ReviewTaskWrap
                // The intent's context comes from adapter.l(), while the captured CardTaskActivity
                // is the one that launches it.
                cardTaskActivity.startActivity(Intent(adapter.l(), CardActivity::class.java).apply {
                    putExtra("ARG_OBJECT", item)
                    putExtra("ARG_TYPE", 5)
                })
            }

            10 -> {
                val adapter = owner as SubjectAdapter
                val fragment = payload as CourseFragment

                val item = adapter.getItem(position) as RankWrap
                // The whole RankWrap travels as ARG_OBJECT, so the receiving screen gets the item
                // itself rather than an id.
                fragment.startActivity(Intent(fragment.requireContext(), RankQuizActivity::class.java).apply {
                    putExtra("ARG_OBJECT", item)
                })
            }

            13 -> {
                val adapter = owner as StageAdapter
                val profileActivity = payload as ProfileActivity

                val selectedId = (adapter.getItem(position) as BasicModel).id
                // The selection is written to the adapter and, if present, to the profile's user.
                // When user is null, only the adapter changes.
                adapter.selectedId = selectedId
                profileActivity.user?.stageId = selectedId
                // Every row from 0 to itemCount is rebound with payload 0, so any row whose look
                // depends on selectedId is refreshed. The submit state is then recomputed from the
                // new selection.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, 0)
                profileActivity.updateSubmitState()
            }

            else -> {
                val adapter = owner as SkillAdapter
                val activity = payload as SkillHistoryActivity

                // This is the fallback for any kind not matched above. The adapter, activity and
                // position are handed over unchanged.
                SkillHistoryActivity.openQuizAt(adapter, activity, position)
            }

        }
    }

    /**
     * Kind 8 opens a screen chosen by the task's type string. Any other kind opens the level
     * record at position.
     */
    override fun d(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (kind) {
            8 -> {
                val fragment = owner as HomeFragment
                val adapter = payload as LearnItemAdapter

                // Clicks on any other child view of the row are ignored.
                if (view.id == R.id.start) {
                    val item = (adapter.getItem(position) as Task)
                    fragment.apply {
                        // The typed branches check their has* guard first, so a "skill" task
                        // without skill data does nothing. Unknown type strings fall into the
                        // empty else.
                        when (item.taskType) {
                            "skill" -> {
                                if (item.hasSkill()) {
                                    startActivity(QuizActivity.FACTORY.quizIntent(requireContext(), item.extra.skill, false))
                                }
                            }

                            "rank" -> {
                                if (item.hasUserRank()) {
                                    startActivity(Intent(requireContext(), RankQuizActivity::class.java).apply {
                                        putExtra("ARG_OBJECT", item.extra.userRank)
                                    })
                                }
                            }

                            "course" -> {
                                if (item.hasCourse()) {
                                    startActivity(
                                        LessonActivity.LessonIntents.createIntent(
                                            requireContext(),
                                            item.extra.course.name,
                                            item.extra.course.subjectId,
                                            item.extra.course.id,
                                            null,
                                            null,
                                        )
                                    )
                                }
                            }

                            "repeat" -> {
                                if (item.hasRepeat()) {
                                    startActivity(
                                        RepeatActivity.IntentFactory.createIntent(
                                            requireContext(),
                                            item.extra.repeat.name,
                                            item.extra.repeat.subjectId,
                                            item.extra.repeat.id,
                                            null,
                                            null,
                                        )
                                    )
                                }
                            }

                            "learn" -> {
                                // "learn" and "review" open the same card screen and differ only
                                // in the last argument, 4 versus 2.
                                startActivity(CardActivity.IntentFactory.cardIntent(requireContext(), null, null, 4))
                            }

                            "review" -> {
                                startActivity(CardActivity.IntentFactory.cardIntent(requireContext(), null, null, 2))
                            }

                            "redo" -> {
                                // This branch uses the nullable context and is skipped when the
                                // fragment is detached. The other branches call requireContext,
                                // which throws IllegalStateException in that case.
                                context?.let {
                                    startActivity(Intent(it, TalteLixRedoActivity::class.java))
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }
            }

            else -> {
                val activity = owner as LevelRecordsActivity
                val adapter = payload as LevelRecordAdapter

                val item = adapter.getItem(position) as LevelRecordItem
                // Records with canLearn false, and items whose levelRecord is null, do nothing.
                if (item.canLearn) {
                    item.levelRecord?.let {
                        val userLevelTaskId = it.userLevelTask.id
                        // The when is an expression. Types 1 to 4 yield an Intent, while type 5
                        // and unknown types yield null, so the trailing let starts an activity
                        // only for types that produce an intent.
                        when (it.type) {
                            5 -> {
                                // Type 5 fetches the video asynchronously instead of returning an
                                // intent. The activity's viewModel.value must be a LevelViewModel.
                                val levelVideo = (activity.viewModel.value as LevelViewModel).getLevelVideo(
                                    userLevelTaskId,
                                    item.subjectId,
                                    it.outlineVideoId,
                                )
                                // The request runs on the io scheduler and is disposed when the
                                // activity reaches DESTROY. It goes through RxUtils.prepare before
                                // subscribing. Results go to LevelVideoCallback, errors to
                                // TaggedDispatcher with tag 21, and completion and subscription
                                // use no-op handlers.
                                RxUtils.prepare(levelVideo.compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()))
                                    .subscribe(LambdaObserver(LevelVideoCallback(userLevelTaskId, item, it, activity), TaggedDispatcher(21, activity), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
                                // Yields null so the let below starts nothing for this type.
                                null
                            }

                            // The quiz, repeat and lesson intents all carry userLevelTaskId.
                            // Repeat and lesson also get activity.levelId, while the quiz gets the
                            // fixed 3 instead.
                            4 -> {
                                QuizActivity.FACTORY.createIntent(
                                    activity,
                                    3,
                                    item.subjectId,
                                    it.skillId,
                                    userLevelTaskId,
                                )
                            }

                            3 -> {
                                RepeatActivity.IntentFactory.createIntent(
                                    activity,
                                    it.name,
                                    item.subjectId,
                                    it.repeatId,
                                    activity.levelId,
                                    userLevelTaskId,
                                )
                            }

                            2 -> {
                                // The card screen is configured through raw extras rather than a
                                // factory. ARG_OBJECT here holds the task id, not an object as in
                                // the other card launches.
                                Intent(activity, CardActivity::class.java).apply {
                                    putExtra("ARG_ID", item.subjectId)
                                    putExtra("ARG_EXT", it.knowledgeGroupId)
                                    putExtra("ARG_OBJECT", userLevelTaskId)
                                    putExtra("ARG_TYPE", 6)
                                }
                            }

                            1 -> {
                                LessonActivity.LessonIntents.createIntent(
                                    activity,
                                    it.name,
                                    item.subjectId,
                                    it.courseId,
                                    activity.levelId,
                                    userLevelTaskId
                                )
                            }

                            else -> null
                        }
                    }?.let {
                        // Reached only when the when expression produced a non-null Intent.
                        activity.startActivity(it)
                    }
                }
            }
        }
    }

    /**
     * Both captured values are cast even though only one call is made. The size of adapter.b is
     * passed straight through, so with 20 entries held, loadExams(20) is called.
     */
    override fun e() {
        val activity = owner as ExamsActivity
        val adapter = payload as ExamListAdapter

        activity.loadExams(adapter.b.size)
    }

    /**
     * Kind 15 retints the editor input's undo and clear buttons, and other kinds retint the
     * toolbar's pen and eraser buttons. In both cases the first button gets true only for PEN and
     * the second only for ERASER, so any other tool passes false to both.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            15 -> {
                val binding = owner as EditorInputBinding
                val bindings = payload as EditorBindings
                val type = value as ToolType
                binding.run {
                    val context = root.context
                    undoButton.imageTintList = EditorBindings.resolveIconTint(context, type == ToolType.PEN)
                    clearButton.imageTintList = EditorBindings.resolveIconTint(root.context, type == ToolType.ERASER)
                }
            }

            else -> {
                val binding = owner as ToolbarBinding
                val bindings = payload as EditorBindings
                val type = value as ToolType
                binding.run {
                    val context = root.context
                    penButton.imageTintList = EditorBindings.resolveIconTint(context, type == ToolType.PEN)
                    eraserButton.imageTintList = EditorBindings.resolveIconTint(root.context, type == ToolType.ERASER)
                }
            }
        }
    }

    /**
     * Kinds 0 to 5 each map to one ConversationView call, and every other kind resumes voice. The
     * argument must be a ConversationView, or the cast throws.
     */
    override fun invoke(conversationView: Any?) {
        when (kind) {
            0 -> (conversationView as ConversationView).reload()
            1 -> (conversationView as ConversationView).clearMessages()
            2 -> (conversationView as ConversationView).scrollToBottom()
            3 -> (conversationView as ConversationView).close()
            4 -> (conversationView as ConversationView).pauseVoice()
            // onUpdate runs before refresh, in that fixed order.
            5 -> (conversationView as ConversationView).apply {
                onUpdate()
                refresh()
            }

            else -> (conversationView as ConversationView).resumeVoice()
        }
    }
}
