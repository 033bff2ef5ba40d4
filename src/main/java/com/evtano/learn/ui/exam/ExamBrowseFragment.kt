/*
 * A browse variant of ExamFragment for reviewing questions instead of answering them. It puts the
 * pager adapter into browse mode before the base view is built, inflates a browse toolbar, and
 * leaves the countdown unshown. The answer sheet and exit actions become plain navigation. Each
 * quiz update keeps both the full list and the wrongly answered subset, and the subset's size
 * decides whether the checkbox is enabled.
 */
package com.evtano.learn.ui.exam

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.ViewBindingAdapters
import app.databinding.ChoiceBinding
import app.exam.ui.ExamBrowseInflateListener
import com.evtano.learn.R
import com.evtano.learn.model.Quiz

class ExamBrowseFragment : ExamFragment() {

    var binding2: ChoiceBinding? = null

    var quizzes: List<Quiz>? = null
    var wrongQuizzes: ArrayList<Quiz>? = null

    /**
     * Index is zero-based: index 4 of total 5 shows 5 of 5 and labels the button done, while index
     * 3 shows 4 of 5 with the next label.
     */
    override fun updateProgress(index: Int, total: Int) {
        binding2?.run {
            choice = Pair(index + 1, total)
            if (index + 1 == total) {
                actionButton.setText(R.string.done)
            } else {
                actionButton.setText(nextLabel.value)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before super so the base class builds its pages in browse mode.
        pagerAdapter.browseMode = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Left empty, so no countdown is shown while browsing.
     */
    override fun updateCountdown(seconds: Int) {

    }

    override fun inflateToolbar(stub: ViewStub) {
        // The listener is set before inflate() so it runs for this inflation.
        stub.setOnInflateListener(ExamBrowseInflateListener(this))
        stub.layoutResource = R.layout.layout_quiz_browse_toolbar
        stub.inflate()
    }

    override fun updateQuizzes(quizzes: List<Quiz>?) {
        super.updateQuizzes(quizzes)
        this.quizzes = quizzes
        // Only answers explicitly marked incorrect count. A null userAnswer or a null isCorrect is
        // left out, and a null list gives null, which disables the checkbox.
        wrongQuizzes = quizzes?.filterTo(arrayListOf()) { it.userAnswer?.isCorrect == false }
        binding2?.checkBox?.isEnabled = wrongQuizzes?.isNotEmpty() == true
    }

    override fun navigateToAnswerSheet() {
        ViewBindingAdapters.showAnswerSheet(this)
    }

    override fun showExitDialog() {
        // Goes straight up the nav stack without showing a dialog.
        ViewBindingAdapters.findNavController(this).navigateUp()
    }

    /** The pages' adapter (the list switches between all and the wrong questions). */
    val adapter get() = pagerAdapter

    /** Widens the question panel over the split ([expanded]), or gives the split back. */
    fun setExpanded(expanded: Boolean) {
        // Does nothing while binding or splitLayout is null.
        binding?.splitLayout?.let { if (expanded) it.extend() else it.collapse() }
    }
}
