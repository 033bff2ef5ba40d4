/*
 * Adapts QuizCallbacks to overridable hooks. Each callback fans out to one or two open no-op
 * methods, in the order written, so a page overrides whichever name it uses. The current quiz is
 * read from the adapter at getCurrentPosition, and goToNext moves the R.id.pager view on.
 */
package app.conversation

import android.graphics.Bitmap
import android.os.SystemClock
import android.widget.Toast
import app.audio.QuizCallbacks
import app.chat.adapter.BaseViewModelAdapter
import com.evtano.learn.R

/**
 * Base of the single-quiz pages (TalteLixDetailFragment, the lesson's QuizFragment2): the quiz
 * items' callbacks (QuizCallbacks) handed on under the names these pages override; a page
 * overrides the ones it needs. The page supplies its adapter and position.
 */
abstract class BaseQuizFragment<T>(layoutId: Int) : BaseFragment(layoutId), QuizCallbacks {

    /** Set once the user answered on this page. */
    var answered = false
    /**
     * This is the same flag as answered under a second name.
     */
    var hasAnswered: Boolean
        get() = answered
        set(value) {
            answered = value
        }

    /** A clock in milliseconds for answer durations (the difference of two readings). */
    val endTime: Int get() = SystemClock.elapsedRealtime().toInt()

    /** The page's adapter: a page overrides getQuizAdapter or getAdapter. */
    open fun getQuizAdapter(): BaseViewModelAdapter<T> = getAdapter()
    /**
     * Each default calls the other, so a page must override at least one or the first call
     * recurses until the stack overflows.
     */
    open fun getAdapter(): BaseViewModelAdapter<T> = getQuizAdapter()

    /**
     * Defaults to the first item; pages on a pager override it.
     */
    open fun getCurrentPosition(): Int = 0

    /** The quiz on screen; the adapter must hold at least one. */
    fun getCurrentQuiz(): T = getQuizAdapter().getItem(getCurrentPosition())

    /**
     * Gets its own JVM getter name so it does not clash with getCurrentQuiz().
     */
    @get:JvmName("currentQuizValue")
    val currentQuiz: T get() = getCurrentQuiz()

    /** The answer of the current quiz was given. */
    open fun onAnswerSubmitted() {}
    /**
     * Runs right after onAnswerSubmitted each time onSubmit fires.
     */
    open fun onAnswerChecked() {}

    open fun onRefreshChanged(isRefreshAll: Boolean) {}
    open fun onFocusChanged(hasFocus: Boolean) {}
    open fun submitFeedback(reason: String, image: Bitmap?, isMulti: Boolean) {}
    open fun onHandwritingSubmitted(reason: String, bitmap: Bitmap?, done: Boolean) {}
    open fun onPassageSelected(content: String, wholeText: String, question: String) {}
    open fun onSentenceMarked(content: String, wholeText: String, question: String) {}
    open fun onSentenceSelected(sentence: String) {}
    open fun onSentenceTapped(sentence: String) {}

    /** Goes on to the next quiz of the adapter, when there is one. */
    fun goToNext() {
        val next = getCurrentPosition() + 1
        // On the last item nothing happens: at position 4 of 5 items, next is 5, which is not
        // below 5. With no view or no pager the call is ignored.
        if (next < getQuizAdapter().itemCount) view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)?.currentItem = next
    }

    /** A right answer is acknowledged. */
    fun showFeedback() = Toast.makeText(requireContext(), R.string.correct, Toast.LENGTH_SHORT).show()

    /** The feedback was received by the server. */
    fun submitFeedbackSuccess() = hideLoading(getString(R.string.feedback))

    /**
     * The QuizCallbacks overrides below only forward to the hooks above.
     */
    override fun getCurrentIndex(): Int = getCurrentPosition()
    override fun onSubmit() {
        onAnswerSubmitted()
        onAnswerChecked()
    }
    /**
     * A check request just moves on to the next quiz.
     */
    override fun onCheckRequested() = goToNext()
    /**
     * setNavEnabled(false) arrives as onFocusChanged(false).
     */
    override fun setNavEnabled(enabled: Boolean) = onFocusChanged(enabled)
    override fun onSentenceChosen(sentence: String) {
        onSentenceSelected(sentence)
        onSentenceTapped(sentence)
    }
    override fun onSentenceSelected(content: String, wholeText: String, question: String) {
        onPassageSelected(content, wholeText, question)
        onSentenceMarked(content, wholeText, question)
    }
    /**
     * Both hooks get the same arguments, and sendToAll becomes isMulti and done.
     */
    override fun sendFeedback(reason: String, screenShot: Bitmap?, sendToAll: Boolean) {
        submitFeedback(reason, screenShot, sendToAll)
        onHandwritingSubmitted(reason, screenShot, sendToAll)
    }
}
