/*
 * Shows a read-only pager of questions in a list loaded from the activity-scoped browse view
 * model, with a toolbar inflated from a view stub that holds back, feedback, previous, a check box
 * and a next/finish button. On view creation it reads the ids from the activity intent, observes
 * the total count and the question list, then asks for the first list through onLastQuestion. Each
 * list that arrives replaces the adapter data and resets the pager to position 0. The action
 * button moves forward inside the list and, on its last item, asks for the list again from
 * startIndex, which both offset and page read and write. Answer saving, key handling and page
 * scrolling do nothing here.
 */
package com.evtano.learn.ui.quiz

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.activityViewModels
import app.account.CallbackDispatcher as AccountCallbackDispatcher
import app.databinding.ChoiceBinding
import app.exam.ui.QuestionFeedbackAction
import app.taltelix.BackClickListener
import app.taltelix.CallbackDispatcher
import app.taltelix.CheckChangeHandler
import app.taltelix.PreviousPageListener
import app.taltelix.QuizPageFragment
import app.learn.viewmodel.QuizBrowseViewModel as QuizViewModel
import com.evtano.learn.R
import com.evtano.learn.model.UserAnswer
import ui.richtext.setOnClickAction

/**
 * Read-only browse page that pages through questions with its toolbar's buttons instead of
 * saving answers.
 */
class QuizBrowseFragment: QuizPageFragment() {
    /**
     * Stays null until the toolbar stub is inflated; every use goes through ?., so calls made
     * before inflation change nothing.
     */
    private var binding3: ChoiceBinding? = null

    private var argId: Long = 0
    private var objectId: Long = 0
    private var extId: Long? = null
    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that asks for the same view model.
     */
    private val viewModel2 by activityViewModels<QuizViewModel>()
    /**
     * Start position passed to loadBrowseQList; offset and page are two accessors over this one
     * value.
     */
    private var startIndex: Int = 0
    /**
     * Set from totalLive; it stays 0 until the first value arrives, and while it is 0 the button
     * never reads finish.
     */
    var questionCount: Int = 0
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("CheckResult")
    override fun onLastQuestion() {
        // 勾选时传 0，否则不传
        val includeUserId = if (binding3?.checkBox?.isChecked == true) {
            0
        } else {
            null
        }
        // The result is not returned here; it comes back through the quiz observer set up in
        // onViewCreated.
        viewModel2.loadBrowseQList(argId, objectId, includeUserId, startIndex, extId)
    }

    override fun showQuestion(index: Int) {
        super.showQuestion(index)

        // With questionCount 10, index 9 gives 9 + 1 == 10 and the label reads finish, while index
        // 8 reads next.
        binding3?.actionButton?.text = getString(if (index + 1 == questionCount) {
            R.string.finish
        } else {
            R.string.next
        })
        // Reads the pager's current item after super.showQuestion has run and shows it one-based,
        // so item 2 of 10 gives (3, 10).
        binding?.pagerQuiz?.let { binding3?.setChoice(Pair(it.currentItem + 1, questionCount)) }

    }

    override fun onAnswerSaved(userAnswer: UserAnswer) {

    }

    // Paging as app.account.CallbackDispatcher 9 drives it: the start of the next list, the next
    // list, and a question shown.
    var offset: Int
        get() = startIndex
        set(value) { startIndex = value }

    fun loadNextPage() = onLastQuestion()

    fun showQuiz(index: Int) = showQuestion(index)

    /**
     * Returning false leaves every key event unhandled by this page.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    override fun onPageScrolled(position: Int) {

    }

    override fun inflateToolbar(viewStub: ViewStub) {
        // The listener has to be registered before inflate() so that binding3 is assigned during
        // that call.
        viewStub.setOnInflateListener { stub, inflated ->
            binding3 = ChoiceBinding.bind(inflated).apply {
                back.setOnClickAction(BackClickListener(this@QuizBrowseFragment))
                feedback.setOnClickAction(QuestionFeedbackAction(this@QuizBrowseFragment, getViewModel(), this@QuizBrowseFragment::sendFeedback))
                previous.setOnClickAction(PreviousPageListener(this@QuizBrowseFragment))
                checkBox.setOnCheckedChangeListener(CheckChangeHandler(1, this@QuizBrowseFragment))
                actionButton.setOnClickListener {
                    // With a list of 5, currentItem 4 equals 5 - 1 and asks for the list again. If
                    // the list value is null, the right side is null, the test is false and
                    // gotoNext runs.
                    if (binding?.pagerQuiz?.currentItem == viewModel2.quiz.value?.size?.minus(1)) {
                        onLastQuestion()
                    } else {
                        gotoNext()
                    }
                }

            }
        }
        // The layout must be set before inflate(), or the stub has nothing to inflate.
        viewStub.layoutResource = R.layout.layout_quiz_browse_toolbar
        viewStub.inflate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView, so the adapter is already read-only when the page view is
        // built.
        adapter.isReadOnly = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A missing extra leaves its field at 0.
        activity?.intent?.let {
            argId = it.getLongExtra("ARG_ID", 0L)
            objectId = it.getLongExtra("ARG_OBJECT", 0L)
            extId = it.getLongExtra("ARG_EXT", 0L)
        }

        viewModel2.totalLive.observe(viewLifecycleOwner, CallbackDispatcher(true) {
            questionCount = it;
        })

        // Every new list replaces the adapter data and jumps back to the first question.
        viewModel2.quiz.observe(viewLifecycleOwner, AccountCallbackDispatcher(true) {
            adapter.setNewData(it)
            binding?.pagerQuiz?.currentItem = 0
        })
        // Runs after both observers are registered, so the first list and count reach them.
        onLastQuestion()

    }

    /** The first position the list is asked from. */
    var page: Int
        get() = startIndex
        set(value) {
            startIndex = value
        }

    /** Asks for the list again (the wrong-only box changed). */
    fun loadData() = onLastQuestion()

    /** On to the next question of the list. */
    fun gotoNext() {
        // Returns when the pager binding is gone, for example after the view is destroyed.
        val pager = binding?.pagerQuiz ?: return
        // Bounded by the adapter's item count, so on the last item nothing happens.
        if (pager.currentItem + 1 < adapter.itemCount) showQuestion(pager.currentItem + 1)
    }
}
