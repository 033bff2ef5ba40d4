/*
 * Shows the parts of a multi-part quiz as ViewPager2 pages with a linked tab strip, and keeps the
 * quiz's user answer in step with each part. bindQuiz makes one SubQuiz per sub-question and pairs
 * it with a stored sub-answer by number. If the view does not exist yet, the quiz is only kept,
 * and onViewCreated binds it later. onSubAnswerChanged writes a changed part back and moves on a
 * page. fillMissingSubAnswers pads the answer list before it is stored. The tab mediator is made
 * per binding and detached when the view goes.
 */
package app.taltelix

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.audio.TextInput
import app.conversation.BaseFragment
import app.databinding.QuizPagerBinding
import app.quiz.adapter.SubQuizAdapter
import app.event.SortMoveEvent
import app.payload.ShowAnswerPayload
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.SubAnswer
import com.evtano.learn.model.SubQuiz
import com.evtano.learn.model.UserAnswer

class SubQuizFragment : BaseFragment(R.layout.fragment_sub_quiz), TextInput {

    val adapter = SubQuizAdapter().apply { addDependency(this@SubQuizFragment) }
    var quiz: Quiz? = null
    var binding: QuizPagerBinding? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down presses act, and nothing is handled while adapter.b is empty. Returning
        // false leaves the key to the caller.
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return false
        if (adapter.b.isEmpty()) return false
        val keyCode = event.keyCode
        // Digit and letter keys go to the current page as a SortMoveEvent payload, but only on the
        // first press (repeatCount 0). Held repeats fall through to false. The left and right
        // arrows step one page. ViewPager2 clamps out-of-range indices, so left on page 0 stays on
        // page 0 but still returns true.
        binding?.pager?.currentItem?.let { current ->
            if (keyCode in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9 ||
                    keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z) {
                if (event.repeatCount == 0) {
                    adapter.notifyItemChanged(current, SortMoveEvent(event.keyCode))
                    return true
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // left key
                binding?.pager?.currentItem = current - 1
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // right key
                binding?.pager?.currentItem = current + 1
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // missingId tracks which lookup failed, so the exception names sub_pager if the pager is
        // absent and sub_tabs otherwise.
        var missingId = R.id.sub_pager
        val pager: ViewPager2? = view.findViewById(R.id.sub_pager)
        if (pager != null) {
            missingId = R.id.sub_tabs
            val tabLayout: TabLayout? = view.findViewById(R.id.sub_tabs)
            if (tabLayout != null) {
                // The fragment's root view must be a LinearLayout for this cast to succeed.
                val pagerBinding = QuizPagerBinding(view as LinearLayout, pager, tabLayout)
                binding = pagerBinding
                pager.adapter = adapter
                // the quiz handed over before the view existed (the panel is added asynchronously)
                quiz?.let { bindQuiz(it) } ?: setupTabMediator(pagerBinding)
                tabLayout.addOnTabSelectedListener(SubQuizTabListener(this))
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * If the quiz has no user answer, it gets one with the question id and an empty sub-answer
     * list. Otherwise existing sub-answers are indexed by number, and a later duplicate number
     * overwrites an earlier one.
     */
    fun bindQuiz(newQuiz: Quiz) {
        var map: MutableMap<Int, SubAnswer>? = null
        if (newQuiz.userAnswer == null) {
            val ua = UserAnswer(newQuiz.question.id)
            ua.subAnswers = ArrayList()
            newQuiz.userAnswer = ua
        } else {
            // Make sub-answers a map by number.
            map = mutableMapOf()
            newQuiz.userAnswer?.subAnswers?.let { items ->
                for (item in items) {
                    map.put(item.number, item)
                }
            }
        }
        this.quiz = newQuiz
        val subQuizzes = mutableListOf<SubQuiz>()
        // A sub-question with no matching stored answer gets a null subAnswer. That includes every
        // sub-question when the user answer was just created. A null subQuestions list yields no
        // pages.
        newQuiz.question.subQuestions?.forEach { question ->
            val subQuiz = SubQuiz(question)
            subQuiz.hasCheck = newQuiz.hasCheck
            subQuiz.subAnswer = map?.get(question.number)
            subQuizzes.add(subQuiz)
        }
        binding?.let { pagerBinding ->
            val length = subQuizzes.size
            // Retaining that many pages on each side keeps every part alive; for three
            // sub-questions the limit is 3.
            pagerBinding.pager.offscreenPageLimit = length
            // Clearing first makes a rebind replace the pages rather than append to them.
            adapter.b.clear()
            adapter.addData(subQuizzes)
            pagerBinding.pager.setCurrentItem(INITIAL_PAGE, true)
            setupTabMediator(pagerBinding)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding null, later bindQuiz and onSubAnswerChanged calls skip their view work. The
        // mediator is detached only if its posted attach has already run.
        binding = null
        tabMediator?.let {
            if (it.isAttached) {
                it.detach()
            }
        }
        tabMediator = null
    }

    fun setupTabMediator(pagerBinding: QuizPagerBinding) {
        tabMediator = TabLayoutMediator(pagerBinding.tabLayout, pagerBinding.pager,
            FeedbackCountAdapter(8, this))
        // Attaching is deferred to the main looper. tabMediator is read when the post runs, so a
        // view destroyed in between leaves null and nothing is attached.
        Handler(Looper.getMainLooper()).post {
            tabMediator?.attach()
        }
    }

    override fun onSubAnswerChanged(subQuiz: SubQuiz) {
        // Replaces the stored sub-answer with the same number, or appends it if none matches, then
        // refreshes every page with payload 0.
        quiz?.let { quiz ->
            subQuiz.subAnswer?.let { subAnswer ->
                quiz.userAnswer?.subAnswers?.let { subAnswers ->
                    val index = subAnswers.indexOfFirst { a -> a.number == subAnswer.number }
                    if (index >= 0) {
                        subAnswers.set(index, subAnswer)
                    } else {
                        subAnswers.add(subAnswer)
                    }
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, 0)
                }
            }
        }
        // Advances one page unless already on the last, and does so even without a quiz. With 4
        // parts, page 2 moves to 3, but page 3 stays.
        binding?.pager?.let { pager ->
            val itemCount = pager.adapter?.itemCount
            if (itemCount != null) {
                if (pager.currentItem < itemCount - 1) {
                    pager.currentItem = pager.currentItem + 1
                }
            }
        }
    }

    /** Shows the answers of all sub-questions. */
    fun onAnswerRevealed() = adapter.notifyItemRangeChanged(0, adapter.itemCount, ShowAnswerPayload())

    /**
     * Gathers the numbers already answered. Each sub-question without one gets an empty SubAnswer
     * flagged weak and incorrect. Nothing is added when the user answer or its list is null.
     */
    fun fillMissingSubAnswers() {
        quiz?.let { quiz ->
            val map = mutableSetOf<Int>()
            quiz.userAnswer?.subAnswers?.let { subAnswers ->
                for (subAnswer in subAnswers) {
                    map.add(subAnswer.number)
                }
            }
            quiz.question.subQuestions?.let {
                for (subQuestion in it) {
                    if (!map.contains(subQuestion.number)) {
                        quiz.userAnswer?.subAnswers?.let { items ->
                            val item = SubAnswer(subQuestion.number, "")
                            // Mark the item as a weak spot.
                            item.weak = true
                            item.setCorrect(false)
                            items.add(item)
                        }
                    }
                }
            }
        }
    }

    /** The multi-part question shown (null once the panel is hidden). */
    var currentQuiz: Quiz?
        get() = quiz
        set(value) {
            quiz = value
        }

    /** Completes the sub-answers before the question's answer is stored. */
    fun saveAnswers() = fillMissingSubAnswers()

    companion object {
        const val INITIAL_PAGE = 0
    }

    /** The tab mediator once set up (null after the view is destroyed). */
    val mediator: TabLayoutMediator? get() = tabMediator
}
