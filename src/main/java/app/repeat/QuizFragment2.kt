/*
 * Shows a course's quiz in a pager with swiping turned off, so pages move only from code. Checked
 * answers go to the shared ChatViewModel. The quiz adapter and the sub-quiz helper are each
 * created on first use and kept for the fragment's life, while the view binding lives only between
 * onViewCreated and onDestroyView. After a check, onAnswerChecked times the answer. It then jumps
 * the sub-quiz pager to the first wrong part, or moves on past a correct non-GPT quiz. Finally it
 * submits through submitUserAnswer, which reads the course ids from the activity intent.
 */
package app.repeat

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.audio.QuizCallbacks
import app.chat.adapter.BaseViewModelAdapter
import app.conversation.BaseQuizFragment
import app.databinding.SplitPagerBinding
import app.dispatch.CallbackDispatcher
import app.taltelix.SubQuizFragment
import app.learn.viewmodel.ChatViewModel
import app.quiz.adapter.QuizAdapter
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer

class QuizFragment2 : BaseQuizFragment<Quiz>(R.layout.fragment_course_quiz), QuizCallbacks {

    var binding: SplitPagerBinding? = null

    /**
     * Subtracted from endTime to give each answer's duration.
     */
    var startTime: Int = 0

    val viewModel: ChatViewModel by activityViewModels()

    private val adapterLazy = lazy { QuizAdapter() }

    private val helperLazy = lazy {
        val helper = SubQuizFragment()
        // The helper's adapter gets this fragment as a dependency once, when the helper is first
        // created.
        helper.adapter.addDependency(this)
        helper
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SplitPagerBinding.bind(view)
        binding?.let {
            val adapter = getPagerAdapter()
            // Each new view registers this fragment again with the same kept adapter.
            adapter.addDependency(this)
            it.pager.adapter = adapter
            it.pager.isUserInputEnabled = false
        }
        viewModel.courseData.observe(viewLifecycleOwner, CallbackDispatcher(23, this))
    }

    override fun getAdapter(): BaseViewModelAdapter<Quiz> {
        return getPagerAdapter()
    }

    override fun getCurrentPosition(): Int {
        // Returns 0 while no view exists, that is, before onViewCreated or after onDestroyView.
        return binding?.pager?.currentItem ?: DEFAULT_VALUE
    }

    override fun onAnswerChecked() {
        val quiz = getCurrentQuiz()
        val answer = quiz.userAnswer ?: return
        answer.duration = endTime - startTime
        // Handwriting quizzes are neither moved nor submitted here.
        if (!quiz.isHandwriting) {
            if (!quiz.isCorrect) {
                val helper = getPagerController()
                val quiz2 = helper.quiz
                // Jump to the first sub-answer that is not correct
                val pos = quiz2?.userAnswer?.let {
                    val subAnswers = it.subAnswers
                    // For sub-answers correct, wrong, wrong this gives 1. With no wrong part, or
                    // no sub-answers, the -1 leaves the pager where it is.
                    subAnswers?.indexOfFirst { sub -> !sub.isCorrect }
                } ?: -1
                if (pos >= 0) helper.binding?.pager?.setCurrentItem(pos)
            } else if (!quiz.isGpt) {
                goToNext()
            }
            submitUserAnswer(answer)
        }
    }

    fun submitUserAnswer(answer: UserAnswer) {
        // Set even when there is no activity and nothing is sent.
        answered = true
        activity?.intent?.let { intent ->
            val id = intent.getLongExtra("ARG_ID", DEFAULT_VALUE.toLong())
            val ext = intent.getLongExtra("ARG_EXT", DEFAULT_VALUE.toLong())
            val objectId = intent.getLongExtra("ARG_OBJECT", DEFAULT_VALUE.toLong())
            // A missing or non-positive ARG_OBJECT is sent as null; a missing ARG_ID or ARG_EXT
            // falls back to 0.
            viewModel.submitCourseAnswer(id, ext, answer, if (objectId > 0) objectId else null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept; getCurrentPosition then returns 0.
        binding = null
    }

    fun getPagerAdapter(): QuizAdapter {
        return adapterLazy.getValue()
    }

    fun getPagerController(): SubQuizFragment {
        return helperLazy.getValue()
    }

    override fun onSentenceMarked(content: String, wholeText: String, question: String) {}

    override fun onSentenceTapped(sentence: String) {}

    override fun onHandwritingSubmitted(reason: String, bitmap: Bitmap?, done: Boolean) {}

    override fun onFocusChanged(hasFocus: Boolean) {}

    private companion object {
        private const val DEFAULT_VALUE = 0
    }

    /** The pager's adapter, which the course observer (CallbackDispatcher kind 23) fills with the quiz. */
    val adapter: QuizAdapter
        /**
         * JvmName keeps this getter from clashing with the getAdapter() override.
         */
        @JvmName("pagerAdapter") get() = getPagerAdapter()

    /** The sub-quiz pages shown beside a multi-part quiz. */
    val subQuizFragment: SubQuizFragment
        get() = getPagerController()
}

/** The value of a lazy (the page's adapter and sub-quiz helper). */
private fun <T> Lazy<T>.getValue(): T = value
