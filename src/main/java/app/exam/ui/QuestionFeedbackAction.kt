/*
 * Each tap builds and runs a new feedback dialog. A screenshot of the page is taken first, then
 * the dialog opens and an observer on the model's one-shot feedback result is attached for the
 * dialog's life. Submit hands the form's values to send. Submitting does not close the dialog:
 * only a success status or the close button dismisses it.
 */
package app.exam.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.learn.viewmodel.QuizViewModel
import app.learn.viewmodel.SingleEvent
import com.evtano.learn.R
import com.evtano.learn.model.Feedback

/**
 * The toolbar's feedback button on a question page (a quiz page's sendFeedback, an exam's
 * reportQuestion): layout_feedback takes the reason, the page's screenshot when ticked and the
 * suspend flag, and [send] hands them on; the server's answer (QuizViewModel.feedbackResult)
 * closes the dialog once saved, else shows its message, as a card's feedback does.
 */
class QuestionFeedbackAction(
    private val page: Fragment,
    private val model: QuizViewModel,
    private val send: (String, Bitmap?, Boolean) -> Unit,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The screenshot is taken before the dialog exists, so it shows the page as it was at the
        // tap; it is taken even if its box stays unticked.
        val screenshot = page.requireView().drawToBitmap()
        val view = LayoutInflater.from(page.requireContext()).inflate(R.layout.layout_feedback, null)
        val dialog = AlertDialog.Builder(page.requireContext()).setTitle(R.string.feedback).setView(view).show()
        // Each result is handled once. Status 4 shows a toast and closes the dialog, 5 shows the
        // server's message and leaves the dialog open, and other statuses are ignored.
        val result = Observer<SingleEvent<LoadResult<Feedback>>?> { event ->
            val res = event?.getContentIfNotHandled() ?: return@Observer
            when (res.loadStatus) {
                4 -> {
                    Toast.makeText(page.requireContext(), R.string.feedback, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                5 -> Toast.makeText(page.requireContext(), res.message, Toast.LENGTH_SHORT).show()
            }
        }
        model.feedbackResult.observe(page.viewLifecycleOwner, result)
        // Without this, every tap would leave another observer behind, and an old one could take a
        // later one-shot result meant for the newer dialog.
        dialog.setOnDismissListener { model.feedbackResult.removeObserver(result) }
        view.findViewById<View>(R.id.close).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.submit).setOnClickListener {
            // The screenshot goes only when its box is ticked, else null; the reason is sent as
            // typed, even if empty.
            send(view.findViewById<EditText>(R.id.reason).text.toString(),
                screenshot.takeIf { view.findViewById<CheckBox>(R.id.screenshot).isChecked },
                view.findViewById<CheckBox>(R.id.suspend).isChecked)
        }
    }
}
