/*
 * Submit handler for the answer sheet. If every quiz is finished, it submits straight away with
 * the activity intent's ARG_ID extra, or 0 when that extra is missing. Otherwise it shows a
 * non-cancelable confirmation whose submit button does the same through ExamDialogClickListener
 * type 0.
 */
package app.exam.ui

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.ui.exam.AnswerSheetFragment

class AnswerSheetSubmitAction(private val fragment: AnswerSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val quizList = fragment.viewModel.quizzes.value?.data as List<Quiz>?
        if (quizList?.all { it.isFinishAnswer() } == true) {
            fragment.activity?.intent?.let {
                val id = it.getLongExtra("ARG_ID", 0L)
                fragment.viewModel.submit(id)
            }
        } else {
            MaterialAlertDialogBuilder(fragment.requireContext()).run {
                setCancelable(false)
                setMessage(R.string.exam_not_finish_but_submit)
                setPositiveButton(R.string.submit_exam, ExamDialogClickListener(fragment, 0))
                setNegativeButton(R.string.cancel, CancelClickListener())
                show()
            }
        }
    }
}
