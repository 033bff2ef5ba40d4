/*
 * Shows a quiz as pages in a ViewPager2 fed by QuizAdapter, next to a split layout whose
 * fragment_container holds one of three child fragments: a draft pad for single quizzes, a
 * sub-quiz list for multi-part ones, and a conversation for explanations. showQuestion switches
 * the page and swaps these child fragments. onSubmit and markHandwritingResult record the answer
 * and pass it to subclasses through saveAnswer and onAnswerSaved. handleEvent routes load results
 * to onResultLoaded, which may call checkAnswer and so advanceOrFinish. advanceOrFinish stores the
 * split fraction per quiz in the activity-scoped QuizViewModel before moving on or ending the
 * round.
 */
package app.taltelix

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import androidx.activity.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.audio.QuizCallbacks
import app.chat.adapter.BaseViewModelAdapter
import app.chat.adapter.SubjectAdapter
import app.conversation.DraftFragment
import app.conversation.LoadResult
import app.conversation.PagerFragment
import app.status.ResultStatus
import app.databinding.QuizBinding3
import app.databinding.QuizPagerBinding2
import app.exam.ui.StubInflateListener
import app.fragment2.DelayedRunnable
import app.learn.viewmodel.QuizViewModel
import app.learn.viewmodel.SingleEvent
import app.quiz.adapter.QuizAdapter
import app.util.KeyboardUtils
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer

abstract class QuizPageFragment : PagerFragment<Quiz>(R.layout.fragment_quiz), QuizCallbacks {

    /**
     * Scoped to the activity, so other fragments of the same activity share the stored layout
     * fractions and feedback calls.
     */
    private val viewModel: QuizViewModel by activityViewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView; it is read through safe calls, so work
     * that arrives after the view is gone does nothing.
     */
    var binding: QuizPagerBinding2? = null
    /**
     * While null, toolbar updates are skipped: the nav button, the label, progress and the bound
     * quiz.
     */
    var toolbarBinding: QuizBinding3? = null

    /**
     * The same instance is attached to every new pager in onViewCreated, so it outlives individual
     * views.
     */
    val adapter: QuizAdapter = QuizAdapter().apply {
        addDependency(this@QuizPageFragment)
    }

    val answerHolder = SubjectAdapter(0)

    /**
     * Built on first access; resetDraftFragment also reads it, so showing a single quiz creates it
     * as well.
     */
    val subQuizFragment: SubQuizFragment by lazy {
        SubQuizFragment().apply {
            adapter.addDependency(this@QuizPageFragment)
        }
    }

    val draftFragment: DraftFragment by lazy {
        DraftFragment().apply {
            onEditorReady = SplitResetAction(this@QuizPageFragment)
        }
    }

    /**
     * Its arguments are replaced for each multi-part question and are read by showChatFragment
     * only while the conversation is not yet loaded.
     */
    val chatFragment: ConversationFragment by lazy {
        ConversationFragment()
    }

    /**
     * Holds currentTime from when the question was shown; onSubmit subtracts it, e.g. shown at
     * 1200 and submitted at 1290 gives a duration of 90.
     */
    var startTime: Int = 0

    /**
     * Open so subclasses can use another toolbar. The listener is set before inflate() because
     * ViewStub calls it during inflation.
     */
    open fun inflateToolbar(stub: ViewStub) {
        stub.setOnInflateListener(StubInflateListener(this, 1))
        stub.layoutResource = R.layout.layout_quiz_toolbar
        stub.inflate()
    }

    /**
     * Only a handwritten quiz with an answer is marked, and it is saved unless it is redone
     * offline; in every case the bindings are refreshed.
     */
    fun markHandwritingResult(pass: Boolean) {
        val quiz: Quiz = currentQuiz()
        quiz.userAnswer?.let {
            if (quiz.isHandwriting) {
                it.setCorrect(pass)
                if (!quiz.redoOffline) {
                    saveAnswer(it)
                }
            }
        }
        refreshBindings(quiz)
    }

    /**
     * Receives each answer given to saveAnswer, after its weak flag has been combined from its
     * sub-answers.
     */
    abstract fun onAnswerSaved(answer: UserAnswer)

    /**
     * Does nothing when getContentIfNotHandled yields null.
     */
    fun onResultLoaded(data: SingleEvent<out LoadResult<*>>) {
        data.getContentIfNotHandled()?.let { res ->
            when (ResultStatus.from(res.loadStatus)) {
                // On success, a correct non-GPT quiz or else a marked handwritten quiz triggers
                // checkAnswer once; any other status hides loading with the result message.
                ResultStatus.SUCCESS -> {
                    val quiz = currentQuiz()
                    // Both branches call checkAnswer, which advances only if hasCheck is set on
                    // the current quiz.
                    if (quiz.isCorrect && !quiz.isGpt) {
                        checkAnswer()
                    } else if (quiz.isHandwriting && !quiz.pass) {
                        checkAnswer()
                    }
                }

                else -> hideLoading(res.message)
            }
        }
    }

    /**
     * Restarts the answer timer and disables the toolbar's B button until setNavEnabled turns it
     * back on. Then it jumps to the page without animation and sets up the child fragments for the
     * quiz type.
     */
    open fun showQuestion(position: Int) {
        startTime = currentTime
        toolbarBinding?.optionBButton?.isEnabled = false
        binding?.apply {
            // The jump happens only when the page differs, so showing the same position again just
            // refreshes it.
            if (pagerQuiz.currentItem != position) {
                pagerQuiz.setCurrentItem(position, false)
            }
            // Runs 100 ms later, so the payload refresh and the rebinding of both bindings come
            // after the jump.
            pagerQuiz.postDelayed(PageUpdateRunnable(pagerQuiz, position, this, this@QuizPageFragment), 100)
            // A multi-part quiz always gets an even 0.5 split; other quizzes use the view model's
            // fraction for that quiz, which advanceOrFinish and onStop save.
            val fraction: Float = if (currentQuiz().isMulti) {
                0.5f
            } else {
                viewModel.getLayoutFraction(currentQuiz())
            }
            splitLayout?.splitFraction = fraction
            currentQuiz().let { quiz ->
                if (quiz.isMulti) {
                    // Multi-part quiz: clears and hides the draft pad, adds the sub-quiz list once
                    // and shows it, binds the quiz, and resets the conversation with this
                    // question's subject and question ids.
                    draftFragment.clearImage()
                    childFragmentManager.beginTransaction().apply {
                        hide(draftFragment)
                        commit()
                    }
                    childFragmentManager.beginTransaction().apply {
                        // Added only on the first call; later calls just show it.
                        if (!subQuizFragment.isAdded) {
                            add(R.id.fragment_container, subQuizFragment, "subQuiz")
                        }
                        show(subQuizFragment)
                        commit()
                    }
                    subQuizFragment.bindQuiz(currentQuiz())
                    chatFragment.clearConversation()
                    // showChatFragment later reads these two ids.
                    chatFragment.arguments = Bundle().apply {
                        val question = currentQuiz().question
                        putLong("ARG_ID", question.subjectId)
                        putLong("ARG_EXT", question.id)
                    }
                } else {
                    // Single quiz: shows the draft pad, then empties and hides the sub-quiz list
                    // and hides the conversation.
                    childFragmentManager.beginTransaction().apply {
                        if (!draftFragment.isAdded) {
                            add(R.id.fragment_container, draftFragment, "draft")
                        }
                        show(draftFragment)
                        commit()
                    }
                    // Reapplies the quiz's fraction 200 ms later on the main thread; binding is
                    // read again at that point, so nothing happens if the view has been destroyed.
                    Handler(Looper.getMainLooper()).postDelayed({ binding?.splitLayout?.splitFraction = viewModel.getLayoutFraction(currentQuiz()) }, 200)
                    resetDraftFragment()
                    childFragmentManager.beginTransaction().apply {
                        hide(chatFragment)
                        commit()
                    }
                }
                // The keyboard stays up only for fill-in-the-blank quizzes.
                if (!quiz.isFillBlank) {
                    KeyboardUtils.hide(requireActivity())
                }
                // The title bar starts hidden on every question; setBottomBarVisible toggles it.
                tvQuizTitle.visibility = View.GONE
            }
        }
    }

    override fun setNavEnabled(enabled: Boolean) {
        toolbarBinding?.optionBButton?.isEnabled = enabled
    }

    /**
     * Sets answered and ORs each sub-answer's weak flag into the answer, so one weak part marks
     * the whole answer weak (false and true gives true). With no sub-answers the flag is
     * unchanged.
     */
    fun saveAnswer(answer: UserAnswer) {
        answered = true
        answer.apply {
            answer.subAnswers?.forEach {
                weak = weak or it.weak
            }
            onAnswerSaved(this)
        }
    }

    /**
     * Open for subclasses; by default it advances only once hasCheck is set, as onCheckRequested
     * does.
     */
    open fun checkAnswer() {
        if (currentQuiz().hasCheck) {
            advanceOrFinish()
        }
    }

    /**
     * Stamps the duration on the answer. For a quiz that is not handwritten, it then opens the
     * conversation with an auto-started session for multi-part quizzes, or shows a toast for a
     * correct non-GPT single answer, and saves unless redone offline. Handwritten answers are
     * saved later through markHandwritingResult. The bindings are refreshed even when there is no
     * answer.
     */
    override fun onSubmit() {
        val quiz = currentQuiz()
        val userAnswer = quiz.userAnswer
        if (userAnswer != null) {
            userAnswer.duration = currentTime - startTime
            if (!quiz.isHandwriting) {
                if (quiz.isMulti) {
                    showChatFragment(true)
                } else {
                    if (quiz.isCorrect && !quiz.isGpt) {
                        handleCorrectAnswer()
                    }
                }
                if (!quiz.redoOffline) {
                    saveAnswer(userAnswer)
                }
            }
        }
        refreshBindings(quiz)
    }

    /**
     * Forces fullscreen and sensor landscape on the host activity as soon as the fragment is
     * attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            it.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Binds the inflated view, inflates the toolbar stub, attaches the shared adapter and turns
     * off swiping, so pages change only from code.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<QuizPagerBinding2>(view)?.apply {
            // The data-binding stub proxy returns null once it has been inflated, so the toolbar
            // is inflated only once per view.
            mContainer.viewStub?.let {
                inflateToolbar(it)
            }
            pagerQuiz.apply {
                adapter = this@QuizPageFragment.adapter
                isUserInputEnabled = false
                setPageTransformer(CallbackDispatcher(1))
            }
            // Lets a long title scroll inside its view.
            tvQuizTitle.movementMethod = ScrollingMovementMethod()
        }
    }

    /**
     * Hides the title bar and shows the conversation without starting a session, then asks it to
     * explain the sentence.
     */
    override fun onSentenceChosen(sentence: String) {
        setBottomBarVisible(false)
        showChatFragment(false)
        chatFragment.sendSentenceExplain(sentence, null)
    }

    fun setBottomBarVisible(visible: Boolean) {
        binding?.tvQuizTitle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The feedback is keyed by the current question's subject and question ids.
     */
    override fun sendFeedback(reason: String, screenShot: Bitmap?, sendToAll: Boolean) {
        val question = currentQuiz().question
        viewModel.submitFeedback(question.subjectId, question.id, reason, screenShot, sendToAll)
    }

    /**
     * When a later page exists, it clears the draft pad, saves this quiz's split fraction and
     * posts the move to the main looper. On the last page it calls onLastQuestion and then
     * onQuizEnd, e.g. with 5 items at index 4, 5 < 5 fails and the round ends. Without a binding
     * nothing happens.
     */
    fun advanceOrFinish() {
        binding?.pagerQuiz?.let { pager ->
            if (pager.currentItem + 1 < adapter.itemCount) {
                draftFragment.clearImage()
                binding?.splitLayout?.let {
                    viewModel.saveLayoutFraction(currentQuiz(), it.splitFraction)
                }
                // Handler.post queues the runnable to run after the current main-thread work
                // finishes.
                Handler(Looper.getMainLooper()).post(DelayedRunnable(14, this, pager))
            } else {
                onLastQuestion()
                onQuizEnd()
            }
        }
    }

    /**
     * Does nothing by default; only advanceOrFinish calls it, right after onLastQuestion.
     */
    open fun onQuizEnd() {}
    /**
     * NextPageListener also calls it when there are more questions than loaded pages and the
     * second-to-last page is reached.
     */
    abstract fun onLastQuestion()

    override fun onPageScrolled(position: Int) {
        super.onPageScrolled(position)
        toolbarBinding?.setLabel(k_2.t(position))
    }

    override fun onSentenceSelected(content: String, wholeText: String, question: String) {
        setBottomBarVisible(false)
        showChatFragment(false)
        chatFragment.sendQuestionExplain(content, wholeText, question, null)
    }

    /**
     * Marks the quiz as checked before advancing, so a later checkAnswer for it advances too.
     */
    override fun onCheckRequested() {
        currentQuiz().hasCheck = true
        advanceOrFinish()
    }

    /**
     * The itemCount guard keeps currentQuiz from being asked for when there are no pages.
     */
    override fun onStop() {
        super.onStop()
        if (adapter.itemCount > 0) {
            binding?.splitLayout?.let {
                viewModel.saveLayoutFraction(currentQuiz(), it.splitFraction)
            }
        }
    }

    override fun getCurrentIndex(): Int {
        // Returns 0 when there is no view.
        return binding?.pagerQuiz?.currentItem ?: 0
    }

    override fun getPageController(): BaseViewModelAdapter<Quiz> {
        return adapter
    }

    fun updateProgress(progress: Pair<Int, Int>) {
        toolbarBinding?.setPosition(progress.first)
        toolbarBinding?.setCount(progress.second)
    }

    /**
     * The page binding gets the quiz passed in, which may be null, while the toolbar always gets
     * currentQuiz().
     */
    fun refreshBindings(quiz: Quiz?) {
        binding?.quiz = quiz
        toolbarBinding?.quiz = currentQuiz()
    }

    /**
     * commitNow applies the add and show synchronously, so the fragment is added before the setup
     * below runs.
     */
    fun showChatFragment(autoSend: Boolean) {
        childFragmentManager.beginTransaction().apply {
            if (!chatFragment.isAdded) {
                add(R.id.fragment_container, chatFragment, "chat")
            }
            show(chatFragment)
            commitNow()
        }
        // Setup runs only while the conversation is not loaded. The ids come from the arguments
        // set in showQuestion and default to 0. Subject id 3 selects en_us for speech recognition,
        // and any other id selects zh_cn.
        if (!chatFragment.loaded) {
            chatFragment.apply {
                subjectId = chatFragment.arguments?.getLong("ARG_ID") ?: 0
                questionId = chatFragment.arguments?.getLong("ARG_EXT") ?: 0
                binding?.setButtonEnabled(false)
                speechRecognizer.setLanguage(if (subjectId == 3L) "en_us" else "zh_cn")
                if (autoSend) {
                    // With autoSend, as onSubmit passes for multi-part quizzes, a session starts
                    // at once with both ids and 0.
                    chatFragment.getChatViewModel().startSession(subjectId, questionId, 0)
                }
            }
        }
    }

    /**
     * Clears the sub-quiz fragment's quiz and items and hides it; the draft pad is not touched.
     */
    fun resetDraftFragment() {
        with(subQuizFragment) {
            quiz = null
            adapter.items.clear()
        }
        childFragmentManager.beginTransaction().apply {
            hide(subQuizFragment)
            commit()
        }
    }

    /**
     * Java callers see this method as quizViewModel().
     */
    @JvmName("quizViewModel")
    fun getViewModel(): QuizViewModel = viewModel

    /** The progress of the round (answered right, to reach) in the toolbar. */
    fun onProgressChanged(progress: Pair<*, *>) {
        // Accepts any Number pair and truncates it with toInt, e.g. (3L, 10.9) gives position 3
        // and count 10. A value that is not a Number throws ClassCastException.
        updateProgress(Pair((progress.first as Number).toInt(), (progress.second as Number).toInt()))
    }

    val progressView = ProgressRow(this)

    /** The result of saving an answer (a one-shot event of its load result). */
    @Suppress("UNCHECKED_CAST")
    fun handleEvent(event: SingleEvent<*>) = onResultLoaded(event as SingleEvent<out LoadResult<*>>)

    /** Shows the question at [position]. */
    fun scrollToPosition(position: Int) = showQuestion(position)

    /** Further questions arrived: goes on to the next one. */
    fun autoLoadMore() {
        // Does nothing on the last loaded page; e.g. at index 4 of 6 items it shows 5.
        val next = getCurrentIndex() + 1
        if (next < adapter.itemCount) showQuestion(next)
    }

    /** A right answer is acknowledged. */
    fun handleCorrectAnswer() = android.widget.Toast.makeText(requireContext(), R.string.correct, android.widget.Toast.LENGTH_SHORT).show()

    /** The split between question and draft pad: the quiz's own fraction, or the question alone. */
    fun setSplitVisible(visible: Boolean) {
        // The itemCount check keeps currentQuiz from being called when there are no pages.
        binding?.splitLayout?.splitFraction = if (visible && adapter.itemCount > 0) viewModel.getLayoutFraction(currentQuiz()) else 1f
    }

    /** Shows the answer of the current quiz. */
    fun showAnswer(show: Boolean) {
        // Passing false does nothing.
        if (show) adapter.notifyItemChanged(getCurrentIndex(), app.payload.ShowAnswerPayload())
    }
}
