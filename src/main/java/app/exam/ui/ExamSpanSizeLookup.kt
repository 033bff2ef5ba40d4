/*
 * Grid span rule for the exam list: an AnswerSheetItem of type 1 takes all columns and any other
 * item takes one. For example, with 5 columns a type-1 row spans 5.
 */
package app.exam.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ExamListBinding
import ui.answersheet.AnswerSheetAdapter
import ui.answersheet.AnswerSheetItem

class ExamSpanSizeLookup(
    private val binding: ExamListBinding,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        var span = 1
        // A different adapter gives every position span 1.
        if (binding.recyclerView.adapter is AnswerSheetAdapter) {
            val adapter =
                binding.recyclerView.adapter as AnswerSheetAdapter
            val addOnData = adapter.getItem(position) as AnswerSheetItem
            if (addOnData.type == 1) {
                span = spanCount
            }
        }
        return span
    }
}
