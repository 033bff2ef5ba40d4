/*
 * Shows wrong-answer questions one at a time in a ViewPager. Each question is fetched by id
 * through the shared QuizViewModel and appended as a page when errorQuestion delivers it. The
 * activity intent supplies the id list, a start cursor and query parameters, and onViewCreated
 * reads them before the first loadCurrentQuiz. Answers pass through onAnswerSubmitted, which marks
 * the quiz checked; moveToNext advances the cursor only for a checked quiz. In standalone mode,
 * answers are submitted with their duration and more questions are requested as the cursor reaches
 * the end.
 */
package app.taltelix

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.audio.QuizCallbacks
import app.chat.adapter.BaseViewModelAdapter
import app.conversation.BaseQuizFragment
import app.databinding.BaseViewPagerBinding
import app.learn.viewmodel.QuizViewModel
import app.payload.CheckPayload
import app.quiz.adapter.QuizAdapter
import com.evtano.learn.R
import com.evtano.learn.model.ErrorQuestionQueryParam
import com.evtano.learn.model.Quiz

class TalteLixDetailFragment : BaseQuizFragment<Quiz>(R.layout.fragment_error_quiz_detail), QuizCallbacks {

    var binding: BaseViewPagerBinding? = null
    private val viewModel: QuizViewModel by activityViewModels()
    /**
     * Lazy, so isStandalone() is read on first use, once the fragment has an activity. The flag
     * passed is the inverse of standalone mode.
     */
    val adapter by lazy {
        QuizAdapter(!isStandalone())
    }
    /**
     * Ids of the questions to show, in order; _cursor indexes into this list.
     */
    private val _quizList = ArrayList<Long>()
    var startTime = 0L
    private var _cursor = INITIAL_INDEX
    private lateinit var _queryParam: ErrorQuestionQueryParam

    fun loadCurrentQuiz() {
        // An out-of-range cursor skips the detail load but can still trigger the request below.
        if (_cursor in _quizList.indices) {
            viewModel.loadErrorQuestionDetail(_quizList[_cursor])
        }
        // Requests more questions once the cursor reaches the last id, passing the current count
        // as the final argument. For example, 3 ids with cursor 2 load the third id and then
        // request with 3. An empty list requests immediately, because lastIndex is -1.
        if (isStandalone() && _cursor >= _quizList.lastIndex) {
            val param = _queryParam
            viewModel.loadErrorQuestions(param.subjectId,
                param.outlineId,
                param.isLatestMonth(),
                param.isNotPractice(),
                param.orderBy,
                _quizList.size)
        }
    }

    fun moveToNext() {
        // An unchecked quiz blocks moving on.
        if (currentQuiz.hasCheck) {
            _cursor += 1
            loadCurrentQuiz()
        }
    }

    override fun onAnswerSubmitted() {
        // A second submit for the same quiz is ignored.
        if (currentQuiz.hasCheck) {
            return
        }
        currentQuiz.hasCheck = true
        // Marks the current page changed with a CheckPayload instead of rebinding it without a
        // payload.
        adapter.notifyItemChanged(getCurrentPosition(), CheckPayload())
        if (!isStandalone()) {
            return
        }
        val ua = currentQuiz.userAnswer
        if (ua != null) {
            if (!currentQuiz.isMulti()) {
                // Correctness is set here only for quizzes that are not multi-part.
                ua.setCorrect(currentQuiz.isCorrect())
            }
            // Duration is the milliseconds since startTime, which resets when a question arrives
            // or the user pages forward.
            ua.duration = (System.currentTimeMillis() - startTime).toInt()
            hasAnswered = true
            viewModel.submitAnswer(ua)
        }
        // A correct answer shows feedback and advances. A wrong single answer stays on the page. A
        // wrong multi-part answer advances without feedback.
        if (currentQuiz.isCorrect()) {
            showFeedback()
        } else if (!currentQuiz.isMulti()) {
            return
        }
        moveToNext()
    }

    override fun onRefreshChanged(isRefreshAll: Boolean) {
    }

    override fun getCurrentPosition(): Int {
        return binding?.viewPager?.currentItem ?: INITIAL_INDEX
    }

    override fun getQuizAdapter(): BaseViewModelAdapter<Quiz> {
        return adapter
    }

    override fun submitFeedback(reason: String, image: Bitmap?, isMulti: Boolean) {
        viewModel.submitFeedback(currentQuiz.question.subjectId,
            currentQuiz.question.id,
            reason,
            image,
            isMulti)
    }

    override fun onPassageSelected(content: String, wholeText: String, question: String) {
    }

    override fun onSentenceSelected(sentence: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BaseViewPagerBinding.bind(view)
        binding?.apply {
            prevButton.setOnClickListener { viewPager.currentItem = getCurrentPosition() - 1 }
            nextButton.setOnClickListener {
                // On the last page, the next button loads the following question instead of
                // paging. That question becomes a new page when errorQuestion delivers it.
                if (getCurrentPosition() == adapter.itemCount - 1) {
                    moveToNext()
                } else {
                    viewPager.currentItem = getCurrentPosition() + 1
                    startTime = System.currentTimeMillis()
                }
            }
            adapter.setCallbacks(this@TalteLixDetailFragment)
            viewPager.adapter = adapter
            // Swiping is turned off, so pages change only through the buttons.
            viewPager.isUserInputEnabled = false
        }
        val extra = activity?.intent?.getSerializableExtra("ARG_OBJECT")
        if (extra is ErrorQuestionQueryParam) {
            _queryParam = extra
        }
        // Without ARG_INDEX, or without an activity, the cursor starts at 0.
        _cursor = activity?.intent?.getIntExtra("ARG_INDEX", INITIAL_INDEX) ?: INITIAL_INDEX
        activity?.intent?.getLongArrayExtra("ARG_EXT")?.forEach { _quizList.add(it) }
        loadCurrentQuiz()
        viewModel.errorQuestion.observe(viewLifecycleOwner) {
            // Timing restarts each time a question arrives.
            startTime = System.currentTimeMillis()
            // the loaded question joins the pages (the next button pages on to it)
            it.data?.let { quiz -> adapter.addData(quiz) }
            adapter.notifyDataSetChanged()
        }
        viewModel.feedbackResult.observe(viewLifecycleOwner) {
            submitFeedbackSuccess()
        }
        viewModel.message.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    // Without an ARG_INDEX extra the quizzes are paged in from the query parameters
    fun isStandalone(): Boolean {
        // -1 marks a missing extra. A fragment with no activity also counts as standalone.
        val index = activity?.intent?.getIntExtra("ARG_INDEX", -1)
        return index == null || index == -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
