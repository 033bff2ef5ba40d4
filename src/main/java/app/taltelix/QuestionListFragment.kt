/*
 * Pages questions in from the view model ten at a time and appends each page to the adapter as
 * offline quizzes. onLastQuestion asks for the next page and onQuestions appends it. The flags
 * loading and end keep requests single and stop them after the last page.
 */
package app.taltelix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.learn.viewmodel.Event
import app.learn.viewmodel.QuizViewModel
import app.status.ResultStatus
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Question
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.Skill
import com.evtano.learn.model.UserAnswer

/**
 * Practice on a list of questions (FakeQuizActivity), from the one at ARG_INDEX on: a skill's
 * questions (ARG_OBJECT, from QuizListActivity) or the questions the user gave feedback on
 * (ARG_EXT, from FeedbackBrowseActivity). Answers are checked but not reported (redoOffline).
 */
class QuestionListFragment : QuizPageFragment() {

    private val quizViewModel: QuizViewModel by activityViewModels()
    private var skill: Skill? = null
    private var keyword: String? = null
    /**
     * Index of the first question asked for; page offsets count from it.
     */
    private var start = 0
    /**
     * Set while a page is on its way, so a second onLastQuestion sends no duplicate request.
     */
    private var loading = false
    private var end = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.intent?.let {
            skill = it.getSerializableExtra("ARG_OBJECT") as? Skill
            keyword = it.getStringExtra("ARG_EXT")
            start = it.getIntExtra("ARG_INDEX", 0)
        }
        quizViewModel.questionList.observe(viewLifecycleOwner, Observer { onQuestions(it) })
        // The first page is asked for right away.
        onLastQuestion()
    }

    private fun onQuestions(event: Event<LoadResult<ListResponse<Question>>>) {
        // Each result is taken only once, so a re-observed event does not add the same page again.
        val result = event.getContentIfNotHandled() ?: return
        // A load status that names no state throws here.
        when (ResultStatus.from(result.loadStatus)) {
            ResultStatus.SUCCESS, ResultStatus.MORE_SUCCESS -> {
                loading = false
                val page = result.data ?: return
                end = page.isEnd
                // Read before the page is added; an empty adapter means this is the first page.
                val first = adapter.itemCount == 0
                adapter.addData(page.data.map { Quiz(it).apply { redoOffline = true } })
                when {
                    // An empty first page means there is nothing to practise.
                    adapter.itemCount == 0 -> finishIfNotReady()
                    first -> showQuestion(0)
                    // the last question was answered while this page loaded
                    currentQuiz().hasCheck -> showQuestion(getCurrentIndex() + 1)
                }
            }
            ResultStatus.ERROR, ResultStatus.MORE_ERROR -> {
                loading = false
                hideWaiting(result.message)
            }
            else -> Unit
        }
    }

    /** Practice answers are not reported. */
    override fun onAnswerSaved(answer: UserAnswer) {}

    /** Loads the questions after those shown. */
    override fun onLastQuestion() {
        if (loading || end) return
        loading = true
        // Example: starting at 5 with 10 questions shown asks from offset 15.
        val offset = start + adapter.itemCount
        val skill = skill
        if (skill != null) quizViewModel.loadQuestions(skill.subjectId, skill.id, offset, PAGE)
        else quizViewModel.loadFeedbackQuestions(keyword, offset, PAGE)
    }

    override fun onQuizEnd() {
        // Reaching the last question finishes the screen only once no more pages remain.
        if (end) finishIfNotReady()
    }

    private companion object {
        const val PAGE = 10
    }
}
