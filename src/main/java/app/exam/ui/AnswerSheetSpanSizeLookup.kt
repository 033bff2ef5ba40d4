/*
 * Grid span rule for the exam wrapper's answer-sheet list: rows whose AnswerSheetItem type is 1
 * fill all spanCount columns, and every other row takes one cell.
 */
package app.exam.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.BaseExamWrapBinding
import ui.answersheet.AnswerSheetAdapter
import ui.answersheet.AnswerSheetItem

class AnswerSheetSpanSizeLookup(
    private val binding: BaseExamWrapBinding,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        var span = 1
        // With any other adapter attached, every position keeps a span of 1.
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
