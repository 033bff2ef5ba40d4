/*
 * Click handler that moves the answer-sheet fragment's navigation controller up one destination
 * with navigateUp.
 */
package app.exam.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.evtano.learn.ui.exam.AnswerSheetFragment

class AnswerSheetNavigateAction(private val fragment: AnswerSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
