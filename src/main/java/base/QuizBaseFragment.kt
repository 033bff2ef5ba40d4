/*
 * Gives exam pages the question at the subclass's index in its adapter, a once-a-second tick on
 * the main thread, and a back-key hook. onStart posts the tick task at once, and the task reposts
 * itself every 1000 ms. onStop and onDestroy remove it. The back callback routes the key to
 * showExitDialog.
 */
package base

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import app.chat.adapter.BaseViewModelAdapter
import app.conversation.BaseFragment

/**
 * Base of the exam pages (ExamFragment): the questions of type [T] one by one, a countdown tick
 * every second while the page is started (updateCountdown), and the back key asking before the
 * exam is left (showExitDialog). The page supplies its adapter and position.
 */
abstract class QuizBaseFragment<T>(layoutId: Int) : BaseFragment(layoutId) {

    /**
     * The adapter getCurrentQuiz reads from; it must hold the item at getCurrentIndex().
     */
    abstract fun getListAdapter(): BaseViewModelAdapter<T>

    abstract fun getCurrentIndex(): Int

    /** The question on screen; the adapter must hold at least one. */
    fun getCurrentQuiz(): T = getListAdapter().getItem(getCurrentIndex())

    /** Asked before the page is left by the back key. */
    open fun showExitDialog() {
        // By default the host activity is finished without asking; a page overrides this to
        // confirm first.
        activity?.finish()
    }

    /** Feedback on the current question, with a screenshot when one was taken. */
    open fun reportQuestion(reason: String, bitmap: Bitmap?, withScreenshot: Boolean) {}

    /** Called every second while the page is started, [tick] counting from 0. */
    open fun updateCountdown(tick: Int) {}

    private val ticker = Handler(Looper.getMainLooper())
    /**
     * The counter is never reset, so ticks continue across stops. A page started for 3.5 s sends 0
     * to 3, and after a restart it continues with 4.
     */
    private var tick = 0
    private val tickTask = object : Runnable {
        override fun run() {
            updateCountdown(tick++)
            ticker.postDelayed(this, 1000)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as its lifecycle owner, so the callback acts only while the
        // fragment is started and is dropped when it is destroyed. While active, back runs
        // showExitDialog instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showExitDialog()
        })
    }

    override fun onStart() {
        super.onStart()
        ticker.post(tickTask)
    }

    override fun onStop() {
        super.onStop()
        ticker.removeCallbacks(tickTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the task again is harmless when none is queued.
        ticker.removeCallbacks(tickTask)
    }

    /**
     * The JvmName keeps this getter's JVM name from clashing with getCurrentQuiz(); Java sees it
     * as currentQuizValue().
     */
    @get:JvmName("currentQuizValue")
    val currentQuiz: T get() = getCurrentQuiz()
}
