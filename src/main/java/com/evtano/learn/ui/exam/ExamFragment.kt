/*
 * Runs an exam in landscape with one question per ViewPager2 page that cannot be swiped, plus a
 * side panel holding either a draft pad or a sub-question list. Questions come from ExamViewModel
 * through an observer into onQuizListLoaded, which fills the adapter and jumps to ARG_INDEX.
 * showQuestion then moves the pager, updates the toolbar progress and swaps the panel fragments.
 * In exam mode, leaving an answered page goes through requestRefresh: the next step is stored, the
 * page is redrawn with a refresh payload, and onPageRefreshed saves the answer before posting that
 * step. The binding outlives the view, so coming back reuses the same layout and pager position.
 */
package com.evtano.learn.ui.exam

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager

import androidx.activity.k_2
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels

import app.card.actions.DelayedCardAction
import app.card.actions.DialogButtonListener
import app.card.actions.DialogClickListener
import app.chat.adapter.BaseViewModelAdapter as BaseListAdapter
import app.status.ResultStatus
import app.conversation.DraftFragment
import base.QuizBaseFragment
import app.databinding.PagerBinding as FragmentExamBinding
import app.databinding.PlayerControlsBinding as LayoutExamToolbarBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.audio.EditorListener
import app.exam.ui.ExamDialogClickListener
import handlers.ExamInflateListener
import app.exam.ui.ExamNotifyRunnable
import handlers.ExamPagerListener
import app.util.KeyboardUtils
import app.utils.ScreenUtils as StringUtils
import app.dispatch.CallbackDispatcher as QuizListObserver
import app.event.BlankRefreshEvent as RefreshPayload
import app.quiz.adapter.QuizAdapter
import app.taltelix.CallbackDispatcher as QuizPageTransformer
import app.taltelix.SubQuizFragment
import app.learn.viewmodel.ExamViewModel
import app.learn.viewmodel.QuizViewModel

import com.evtano.learn.R
import com.evtano.learn.model.Quiz

open class ExamFragment : QuizBaseFragment<Quiz>(R.layout.fragment_exam), EditorListener {
    /**
     * Label for the next button. The appended "(ctrl+→)" is exactly 8 characters, so the span from
     * length - 8 to length shrinks only that shortcut hint to 70% and leaves the translated text
     * at full size.
     */
    val nextLabel = lazy {
        SpannableStringBuilder(
            resources.getString(R.string.next_question) + "(ctrl+→)"
        ).apply {
            setSpan(
                RelativeSizeSpan(0.7f),
                length - 8,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    /**
     * Cleared only in onDestroy, not when the view is destroyed, so onCreateView can hand back the
     * same root and onViewCreated can tell a first creation from a reuse.
     */
    var binding: FragmentExamBinding? = null


    val reportViewModel: QuizViewModel by activityViewModels()

    val examViewModel: ExamViewModel by activityViewModels()

    /**
     * Built with isExam = true and attached to this fragment when the fragment is constructed,
     * before any view exists. It is the adapter that getListAdapter returns to the base class.
     */
    val pagerAdapter: QuizAdapter = QuizAdapter(
        isExam = true
    ).also { it.attach(this) }

    /**
     * Created the first time it is read, which is either when a multi question is shown or when a
     * non-multi question hides and clears it.
     */
    val subQuizFragment: SubQuizFragment by lazy {
        SubQuizFragment().apply {
            adapter.attach(this@ExamFragment)
        }
    }

    val draftFragment: DraftFragment by lazy {
        DraftFragment().apply {
            callback = ExamFragmentLayoutReset(this@ExamFragment)
        }
    }

    private var timeUpDialog: AlertDialog? = null

    var toolbarBinding: LayoutExamToolbarBinding? = null

    /**
     * Orientation and fullscreen are applied in onAttach, so the host window is already landscape
     * and fullscreen before the layout is inflated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { host ->
            //默认隐藏状态栏
            host.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            host.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Only questions with questionTypeId 1 move on by themselves. The move goes through
     * requestRefresh so the answer is saved before the page changes.
     */
    override fun autoAdvanceOnAnswer(single: Boolean) {
        if (getCurrentQuiz().question.questionTypeId == 1) {
            requestRefresh { showNextQuestion() }
        }
    }

    /**
     * Only one action can wait at a time, so a second call before the refresh replaces the first.
     * The payload asks the adapter to rebind just the current page, and onPageRefreshed later
     * consumes pendingAction.
     */
    fun requestRefresh(afterInit: () -> Unit) {
        pendingAction = afterInit
        val index = getCurrentIndex()
        pagerAdapter.notifyItemChanged(index, RefreshPayload())
    }

    /**
     * The itemCount guard makes sure a current quiz exists to key the saved fraction on. Only
     * layouts that contain a splitLayout save anything.
     */
    override fun onStop() {
        super.onStop()
        if (getListAdapter().itemCount > 0) {
            binding?.let { v ->
                v.splitLayout?.let { s ->
                    val splitFraction = s.splitFraction
                    reportViewModel.saveSplitFraction(getCurrentQuiz(), splitFraction)
                }
            }
        }
    }


    override fun getListAdapter(): BaseListAdapter<Quiz> {
        return pagerAdapter
    }

    var pendingAction: (() -> Unit)? = null

    /**
     * Returning the kept root means the pager, adapter and toolbar survive navigation away and
     * back without being rebuilt.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = binding
        return if (b == null)
            super.onCreateView(inflater, container, savedInstanceState)
        else b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding, toolbar inflation, pager setup and loading are done only on the first creation
        // of the view.
        if (binding == null) {
            binding = FragmentExamBinding.bind(view).also { v ->
                v.toolbarStub.viewStub?.let { stub ->
                    inflateToolbar(stub)
                }
                v.viewPager.apply {
                    adapter = pagerAdapter
                    isUserInputEnabled = false
                    setPageTransformer(QuizPageTransformer(1))
                }
                v.setListener(ExamPagerListener(this@ExamFragment))
            }
            loadQuestions()
        } else {
            // On a reused view the pager keeps its page, so an action is posted only when
            // ARG_INDEX differs from it. If the extra is absent, -1 never equals a pager position,
            // so the action is still posted.
            activity?.intent?.let { b ->
                val index = b.getIntExtra("ARG_INDEX", -1)
                if (index != getCurrentIndex()) {
                    Handler(Looper.getMainLooper()).post(DelayedCardAction(index, 1, this))
                }
            }
        }
    }

    /**
     * The inflate listener is set before inflate() so it sees the inflated toolbar. Subclasses can
     * override this to change how the toolbar is set up.
     */
    open fun inflateToolbar(viewStub: ViewStub) {
        viewStub.apply {
            setOnInflateListener(ExamInflateListener(this@ExamFragment, 0))
            layoutResource =
                com.evtano.learn.R.layout.layout_exam_toolbar
        }.inflate()
    }

    /**
     * Before the view is bound, this falls back to DEFAULT_INDEX (0).
     */
    override fun getCurrentIndex(): Int {
        return binding?.viewPager?.currentItem ?: DEFAULT_INDEX
    }

    /**
     * The observer is tied to viewLifecycleOwner. Because the binding is reused, this runs once
     * per fragment instance. ExamBrowseFragment loads the user's questions for ARG_ID instead of
     * the exam's questions; a missing ARG_ID reads as 0.
     */
    fun loadQuestions() {
        activity?.intent?.let { intent ->
            val id = intent.getLongExtra("ARG_ID", 0L)
            examViewModel.quizList.observe(
                viewLifecycleOwner,
                QuizListObserver(20, this)
            )
            if (this !is ExamBrowseFragment) {
                examViewModel.loadExamQuestions(id)
            } else {
                examViewModel.loadExamUserQuestions(id)
            }
        }
    }

    /** The questions as loaded (CallbackDispatcher 20); browse keeps them to filter the wrong ones. */
    fun showQuestions(list: List<Quiz>?) = updateQuizzes(list)

    open fun updateQuizzes(quizzes: List<Quiz>?) = onQuizListLoaded(quizzes)

    /**
     * Unlike onViewCreated, this defaults a missing ARG_INDEX to 0, so a fresh load starts on the
     * first question.
     */
    open fun onQuizListLoaded(list: List<Quiz>?) {
        pagerAdapter.submit(list)
        val index = activity?.intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        showQuestion(index)
        // The same ARG_INDEX picks the quiz whose split is restored; like showQuestion, an index
        // beyond the list (or an empty list) leaves it alone.
        list?.getOrNull(index)?.let { quiz ->
            val fraction = reportViewModel.getSplitFraction(quiz)
            binding?.splitLayout?.setSplitFraction(fraction)
        }
    }

    /**
     * The continue button has no listener, so it only closes the dialog.
     */
    override fun showExitDialog() {
        val b = AlertDialogBuilder(requireContext())
        b.setMessage(R.string.confirm_exit_exam)
        b.setNegativeButton(
            R.string._continue, null
        ).setPositiveButton(
            R.string.exit_exam,
            DialogClickListener(1, this)
        ).show()
    }

    override fun reportQuestion(reason: String, bitmap: Bitmap?, withScreenshot: Boolean) {
        val question = getCurrentQuiz().question
        reportViewModel.reportQuestion(question.subjectId, question.id, reason, bitmap, withScreenshot)
    }

    /**
     * The remaining time is startTime + duration - now in milliseconds. For example, start 1,000
     * with duration 600,000, read at 601,500, gives -500, which is shown as 0 and opens the
     * time-up dialog. No display happens if the duration is unknown or startTime is 0 or less.
     */
    override fun updateCountdown(tick: Int) {
        examViewModel.batchUserAnswer?.run {
            val startTime = startTime
            val duration = examViewModel.examWrap.value?.data?.exam?.duration
            val countdown =
                if (duration != null && startTime > 0) startTime + duration - System.currentTimeMillis() else null
            countdown?.let {
                toolbarBinding?.setRemainingTime(
                    k_2.t(
                        if (countdown < 0) 0L
                        else countdown
                    )
                )
                // timeUpDialog is assigned only here and nothing in this class resets it, so the
                // dialog opens at most once per fragment.
                if (countdown <= 0 && timeUpDialog == null) {
                    val b = AlertDialogBuilder(requireContext())
                    b.setCancelable(false)
                    b.setMessage(
                        R.string.exam_time_is_up
                    )
                    timeUpDialog = b.setPositiveButton(
                        R.string.submit_exam,
                        DialogButtonListener(this@ExamFragment, 2)
                    ).setNegativeButton(
                        R.string.cancel,
                        ExamDialogClickListener(this@ExamFragment, 1)
                    ).show()
                }
            }
        }
    }

    /**
     * index is zero-based, so the toolbar shows index + 1. For example, index 9 of 10 shows 10 of
     * 10, and the button reads submit instead of the next label.
     */
    open fun updateProgress(index: Int, count: Int) {
        toolbarBinding?.let { b ->
            b.setProgress(Pair(index + 1, count))
            b.nextButton.apply {
                if (index + 1 == count) {
                    setText(R.string.submit)
                } else {
                    text = nextLabel.value
                }
            }
        }
    }

    /**
     * Indexes outside the loaded items are ignored, which also covers an empty list. Without a
     * binding, only the progress is updated.
     */
    fun showQuestion(index: Int) {
        val adapter = pagerAdapter
        if (index in 0 until adapter.items.size) {
            StringUtils.reset()
            draftFragment.clear()
            updateProgress(index, adapter.itemCount)
            binding?.let { b ->
                val pager = b.viewPager
                // The pager moves first so that getCurrentIndex, which reads the pager, already
                // returns the new position for the lookups below.
                if (index != pager.currentItem) {
                    pager.setCurrentItem(index, false)
                }
                pager.postDelayed(ExamNotifyRunnable(index, 0, pager), 100)
                val quiz = getCurrentQuiz()
                // A multi question hides and clears the draft pad, shows the sub-question panel
                // bound to this quiz, and forces an even 0.5 split.
                if (quiz.isMulti) {
                    draftFragment.clear()
                    childFragmentManager.beginTransaction().apply {
                        hide(draftFragment)
                        commit()
                    }
                    childFragmentManager.beginTransaction().apply {
                        val fragment = subQuizFragment
                        if (!fragment.isAdded) {
                            add(
                                R.id.layout_extend, fragment, "subQuiz"
                            )
                        }
                        show(fragment)
                        commit()
                    }
                    subQuizFragment.bindQuiz(getCurrentQuiz())
                    binding?.splitLayout?.setSplitFraction(0.5f)
                } else {
                    childFragmentManager.beginTransaction().apply {
                        val fragment = draftFragment
                        if (!fragment.isAdded) {
                            add(
                                R.id.layout_extend,
                                fragment,
                                "draft"
                            )
                        }
                        show(fragment)
                        commit()
                    }
                    // The saved split for this quiz is applied after 200 ms rather than
                    // immediately, once the draft fragment transaction has been posted.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding?.splitLayout?.setSplitFraction(reportViewModel.getSplitFraction(getCurrentQuiz()))
                    }, 200)
                    // Clearing the sub-panel's quiz and items stops stale sub-answers from staying
                    // bound while it is hidden.
                    val sub = subQuizFragment
                    sub.currentQuiz = null
                    sub.adapter.items.clear()
                    childFragmentManager.beginTransaction().apply {
                        hide(subQuizFragment)
                        commit()
                    }
                }
                if (!quiz.isFillBlank) {
                    KeyboardUtils.hideSoftInput(requireActivity())
                }
            }
        }
    }

    /**
     * At the last page, moving forward opens the answer sheet instead of a new question.
     */
    fun showNextQuestion() {
        binding?.viewPager?.let { pager ->
            if (pager.currentItem + 1 < getListAdapter().itemCount) {
                showQuestion(pager.currentItem + 1)
            } else {
                navigateToAnswerSheet()
            }
        }
    }

    open fun navigateToAnswerSheet() {
        k_2.r(this).navigate(R.id.action_to_answer_sheet, null)
    }

    /**
     * At the first page, moving back does nothing.
     */
    fun showPreviousQuestion() {
        binding?.viewPager?.let { pager ->
            if (pager.currentItem - 1 >= 0) {
                showQuestion(pager.currentItem - 1)
            }
        }
    }

    /**
     * Sub-answers are saved before the parent answer is read. The move to the next question is
     * posted so that it runs after the current call returns.
     */
    override fun saveAnswerSheet() {
        val quiz = getCurrentQuiz()
        if (quiz.isMulti) subQuizFragment.saveAnswers()
        quiz.userAnswer?.let { newAnswer ->
            examViewModel.saveUserAnswer(newAnswer)
        }
        Handler(Looper.getMainLooper()).post { showNextQuestion() }
    }

    /**
     * Only Ctrl with Left or Right is handled, and only on the first key-down (repeatCount 0), so
     * holding the keys moves a single page. Browse mode moves directly, while exam mode goes
     * through requestRefresh so the current answer is stored first. Every other key falls through
     * to the base class.
     */
    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        event?.run {
            if (action == KeyEvent.ACTION_DOWN && pagerAdapter.items.isNotEmpty()) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (repeatCount == 0 && isCtrlPressed) {
                            if (this@ExamFragment is ExamBrowseFragment) {
                                showPreviousQuestion()
                            } else requestRefresh { showPreviousQuestion() }
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (repeatCount == 0 && isCtrlPressed) {
                            if (this@ExamFragment is ExamBrowseFragment) {
                                showNextQuestion()
                            } else requestRefresh { showNextQuestion() }
                            return true
                        }
                    }
                }
            }
        }
        return super.handleKeyEvent(event)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The branch each load state takes in the questions' observer: 1 for loaded. */
    object StatusMapping {
        /**
         * Every status other than SUCCESS stays 0, since IntArray starts zero-filled.
         */
        @JvmField
        val values = IntArray(ResultStatus.entries.size).apply { this[ResultStatus.SUCCESS.ordinal] = 1 }
    }

    /** The draft panel (the dispatchers' name for it). */
    @JvmName("draftFragmentOf")
    fun getDraftFragment(): DraftFragment = draftFragment

    /** The position of the question on screen. */
    fun currentIndex(): Int = getCurrentIndex()

    /** The refresh requestRefresh asked for: the page's answer is read and kept, then the step waiting on it runs. */
    override fun onPageRefreshed(readAnswer: () -> Unit) {
        // pendingAction is cleared before anything runs, so a later refresh without a new request
        // does nothing, and the same step cannot run twice.
        val action = pendingAction ?: return
        pendingAction = null
        readAnswer()
        val quiz = getCurrentQuiz()
        if (quiz.isMulti) subQuizFragment.saveAnswers()
        quiz.userAnswer?.let { examViewModel.saveUserAnswer(it) }
        // The step is posted to the main looper rather than called directly, so it runs after the
        // rebind that triggered this call has finished.
        Handler(Looper.getMainLooper()).post(action)
    }
}
