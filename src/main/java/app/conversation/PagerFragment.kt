/*
 * Connects a subclass's adapter and index to the R.id.pager view. currentQuiz reads the adapter at
 * getCurrentIndex. A page-change callback registered in onViewCreated turns each selected page
 * into onPageScrolled. Key events from the host reach onKeyEvent.
 */
package app.conversation

import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.chat.adapter.BaseViewModelAdapter
import com.evtano.learn.R

/**
 * Base of the quiz pages (QuizPageFragment): the items of type [T] on a pager (the view R.id.pager
 * of the layout) that the user goes through one by one; the subclass supplies the pager's adapter
 * and position.
 */
abstract class PagerFragment<T>(layoutId: Int) : BaseFragment(layoutId) {

    /** Set once the user answered on this page. */
    var answered = false

    /** A clock in milliseconds for answer durations (the difference of two readings). */
    val currentTime: Int get() = SystemClock.elapsedRealtime().toInt()

    abstract fun getCurrentIndex(): Int

    abstract fun getPageController(): BaseViewModelAdapter<T>

    /**
     * Gets its own JVM getter name so it does not clash with the abstract getCurrentIndex().
     */
    val currentIndex: Int @JvmName("currentIndexOfPager") get() = getCurrentIndex()

    /** The item on screen; the pager must hold at least one. */
    fun currentQuiz(): T = getPageController().getItem(getCurrentIndex())

    val currentItem: T get() = currentQuiz()

    /** Called when the pager shows the item at [position]. */
    open fun onPageScrolled(position: Int) {}

    /** Keys passed to the page while it is shown; true when used. */
    open fun onKeyEvent(event: KeyEvent): Boolean = false

    /**
     * A null event counts as unused and never reaches onKeyEvent.
     */
    override fun handleKeyEvent(event: KeyEvent?): Boolean = event != null && onKeyEvent(event)

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = onPageScrolled(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A layout without R.id.pager simply gets no page callbacks.
        view.findViewById<ViewPager2>(R.id.pager)?.registerOnPageChangeCallback(pageCallback)
    }

    override fun onDestroyView() {
        // Unregistering for each view it was registered on keeps a recreated view from having the
        // callback twice.
        view?.findViewById<ViewPager2>(R.id.pager)?.unregisterOnPageChangeCallback(pageCallback)
        super.onDestroyView()
    }
}
