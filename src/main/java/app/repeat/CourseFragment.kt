/*
 * Runs a course as a chat conversation. onAttach reads the course id, lesson id (extId), index and
 * object id from the host activity's intent. onViewCreated then sets the speech language and
 * observes the ChatViewModel and LevelViewModel, which are shared with the activity. Every user
 * action (page request, quick reply, typed text, voice, resend) is forwarded to the ChatViewModel
 * along with courseId, extId and objectId, so those values must be read first. When a finished
 * course arrives, the fragment either loads level records for a positive index or adds a result
 * card with reset and next buttons. The saved course type decides loading and speech recognition.
 */
package app.repeat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.card.actions.DialogButtonListener
import app.conversation.ConversationFragment
import app.databinding.LevelTaskBinding
import app.dispatch.CallbackDispatcher
import app.helper.AnswerRepository
import app.learn.viewmodel.ChatViewModel
import app.learn.viewmodel.LevelViewModel
import listener.ItemClickListener
import ui.richtext.ViewClickUtils
import com.evtano.learn.R
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.CourseWrap
import com.evtano.learn.model.SimpleLevelTask
import com.evtano.learn.model.UserConversation
import java.io.File
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.chad.library.adapter.base.BaseQuickAdapter

class CourseFragment : ConversationFragment() {

    /**
     * Falls back to 0 when ARG_ID is missing; a value of 3 switches speech to "en_us" in
     * onViewCreated.
     */
    var courseId = DEFAULT_VALUE.toLong()

    var extId = DEFAULT_VALUE.toLong()

    /**
     * Stays null unless the intent has ARG_INDEX, so an absent index is told apart from an
     * explicit 0.
     */
    private var indexArg: Long? = null

    /**
     * Null when ARG_OBJECT is absent; it is passed unchanged to every ChatViewModel request.
     */
    var objectId: Long? = null

    var simpleLevelTask: SimpleLevelTask? = null

    private var courseWrap: CourseWrap? = null

    /**
     * Renames the JVM getter of this delegated property so it does not clash with the
     * getViewModel() method below.
     */
    @get:JvmName("chatViewModel")
    private val viewModel: ChatViewModel by activityViewModels()

    private val secondaryViewModel: LevelViewModel by activityViewModels()

    /**
     * Is -1 until the first course arrives, which keeps isAsrEnabled true before then.
     */
    var courseType: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Extras are read here, before the view exists, so the ids are already set when
        // onViewCreated and the request methods use them.
        activity?.intent?.let { intent ->
            courseId = intent.getLongExtra("ARG_ID", DEFAULT_VALUE.toLong())
            extId = intent.getLongExtra("ARG_EXT", DEFAULT_VALUE.toLong())
            if (intent.hasExtra("ARG_INDEX")) {
                indexArg = intent.getLongExtra("ARG_INDEX", DEFAULT_VALUE.toLong())
            }
            if (intent.hasExtra("ARG_OBJECT")) {
                objectId = intent.getLongExtra("ARG_OBJECT", DEFAULT_VALUE.toLong())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A courseId of 3 gives "en_us"; any other id, including the default 0, gives "zh_cn".
        val lang = if (courseId == 3L) "en_us" else "zh_cn"
        getSpeechFragment().setLanguage(lang)

        viewModel.courseData.observe(viewLifecycleOwner, ObserverDispatcher(this, 0)); showCourse = { course: CourseWrap ->
            val enabled = course.userCourse.isFinish
            binding?.setEnabled(enabled)
            courseWrap = course
            courseType = course.courseRecord.type
            // Course types 5, 6 and 7 only allow this once the course has an answer
            adapter.loadingEnabled = (courseType != 6) && (courseType != 5) && (courseType != 7) || course.userCourse.hasAnswer
            val isFinish = course.userCourse.isFinish
            if (isFinish) {
                // For a finished course, a positive ARG_INDEX loads level records for that index
                // and lesson. No index, or an index of 0 or below, shows the result card instead.
                if ((indexArg ?: DEFAULT_VALUE.toLong()) > 0) {
                    val index = activity?.intent?.getLongExtra("ARG_INDEX", DEFAULT_VALUE.toLong())
                    if (index != null && index > 0) {
                        secondaryViewModel.loadLevelRecords(index, extId)
                    }
                } else {
                    showCourseFinish()
                }
            }
        }

        viewModel.chatsData.observe(viewLifecycleOwner, CallbackDispatcher(22, this))

        viewModel.answerData.observe(viewLifecycleOwner, ItemClickListener(26, this))

        secondaryViewModel.simpleLevelTask.observe(this, ObserverDispatcher(this, 1))
    }

    override fun requestPage(page: Long) {
        getViewModel().loadPageConversations(courseId, extId, page, objectId)
    }

    override fun onQuickReply(text: String) {
        getViewModel().loadNextConversation(courseId, extId, text, objectId)
    }

    override fun sendText(text: String, extra: String?) {
        // The extra argument is not forwarded; null is passed as the last argument instead.
        getViewModel().askQuestion(courseId, extId, text, objectId, null)
    }

    override fun onVoiceResult(file: File, text: String) {
        getViewModel().readAnswer(file!!.path, text, courseId, extId, objectId)
    }

    override fun resendConversation(conversation: Conversation) {
        // Conversations without a URL go out as type 1, the others as type 7
        val type = if (conversation.url.isBlank()) 1 else 7
        val userConversation = UserConversation(conversation.content, type)
        userConversation.uuid = conversation.uuid
        userConversation.url = conversation.url
        getViewModel().resendConversation(userConversation, courseId, extId, objectId)
    }

    fun showCourseFinish() {
        // Does nothing until a finished course has been received; the adapter check can also stop
        // it.
        if (courseWrap == null || !courseWrap!!.userCourse.isFinish || adapter.q()) {
            return
        }
        val binding = LevelTaskBinding.inflate(LayoutInflater.from(requireContext()))
        binding.title = getString(R.string.course_result_title)
        // The summary is the course's average score string, and the card carries the current
        // simpleLevelTask, which may still be null.
        binding.summary = courseWrap!!.userCourse.avgScoreStr
        binding.task = simpleLevelTask
        ViewClickUtils.onClick(binding.reset) { showResetDialog() }
        ViewClickUtils.onClick(binding.next) {
            // Next does nothing while no level task has arrived.
            if (simpleLevelTask != null) {
                AnswerRepository.openLevelTask(requireContext(), simpleLevelTask!!)
            }
        }
        BaseQuickAdapter.g(adapter, binding.root, 6)
    }

    fun showResetDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.confirm_reset_course)
        // Only the positive button runs an action; cancel just closes the dialog.
        builder.setPositiveButton(R.string.reset_course, DialogButtonListener(this, 3))
            .setNegativeButton(R.string.cancel, null).show()
    }

    fun getViewModel(): ChatViewModel {
        return viewModel
    }

    override fun isAsrEnabled(): Boolean {
        // Speech recognition is off only for course type 7.
        return courseType != 7
    }

    /** Draws a course as it comes in (ObserverDispatcher calls it); set in onViewCreated. */
    var showCourse: (CourseWrap) -> Unit = {}

    val lessonId get() = extId

    /** The level task the lesson is done in (null outside one). */
    val latestWeek get() = objectId

    fun getChatViewModel(): ChatViewModel = viewModel

    /** The course is in: the waiting indicator goes. */
    fun showContent() = hideLoading(null)

    /** Drops the shown conversation before the course is reset (the reset dialog's). */
    fun clearState() = clearConversation()

    private companion object {
        // Fallback for missing intent extras.
        private const val DEFAULT_VALUE = 0
    }
}
