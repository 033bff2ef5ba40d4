/*
 * Dispatches one View click to one of six actions chosen by an integer kind, casting the two
 * untyped constructor arguments to the types that branch expects. Kind 0 and the fallback branch
 * pass the click on to an adapter's item click listener. Kind 1 calls a callback with a tool
 * state. Kinds 2 and 4 open single-choice dialogs whose picks are handled by GradeChoiceListener.
 * Kind 3 either warns that there are no cards or opens the card screen. If kind and argument types
 * don't match, a ClassCastException is thrown when the view is clicked.
 */
package ui.clicklisteners

import app.chat.adapter.FeedbackQuizAdapter
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import callback.ClickCallback
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtatec.iink.module.ui.ToolState
import com.evtano.learn.R
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.course.BookFragment
import com.evtano.learn.ui.course.OutlineFragment
import app.databinding.BookSummaryBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.outline.GradeChoiceListener
import app.outline.RankSettingFragment

/**
 * Click listener shared by several screens; [kind] selects the action and
 * determines what [primary] and [secondary] hold.
 */
class MultiClickListener(val kind: Int, val primary: Any, val secondary: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val viewHolder = primary as BaseViewHolder
                val sender = secondary as BaseItemAdapter<*, *>

                // The position is NO_POSITION when the holder is no longer bound to an adapter
                // item, so such clicks are dropped instead of being reported with an invalid
                // index.
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val listener = sender.itemClickListener
                    if (listener != null) {
                        listener.onItemClick(sender, v, position)
                    }
                }
            }
            1 -> {
                val callback = primary as ClickCallback
                val state = secondary as ToolState
                // The callback is invoked directly as a function, with the state fixed at
                // construction.
                callback(state)
            }
            2 -> {
                val fragment = primary as BookFragment
                val singleChoice = secondary as Button
                // If no grade id matches the user's grade, -1 stays and the dialog opens with no
                // item checked.
                var grade = -1
                // Names keep list order; for ids 7, 8, 9 and user grade 8, grade becomes 1. If
                // several ids match, the last one wins.
                val names = fragment._gradeList.mapIndexed { i, it ->
                        if (it.id.toInt() == fragment._userSubject.grade) {
                            grade = i
                        }
                        it.name
                    }
                AlertDialogBuilder(singleChoice.context).setTitle(R.string.choose_grade_hint)
                        .setSingleChoiceItems(
                                names.toTypedArray(),
                                grade,
                                GradeChoiceListener(fragment, singleChoice, names, 0)
                        )
                        .show()
            }
            3 -> {
                val binding = primary as BookSummaryBinding
                val sender = secondary as OutlineFragment
                // A missing review count counts as zero, so the toast is shown.
                if ((binding.reviewCount?.reviewCount ?: 0) <= 0) {
                    // If the fragment has no context, no toast is shown.
                    sender.context?.let { Toast.makeText(it, R.string.no_cards, Toast.LENGTH_LONG).show() }
                } else {
                    // In subject-only mode the outline id is null, so the intent carries only the
                    // subject id.
                    val outlineID = if (sender.isSubjectOnly) null else sender.book?.outlineId
                    sender.startActivity(CardActivity.IntentFactory.cardIntent(sender.requireContext(), sender.book?.subjectId, outlineID, 2))
                }
            }
            4 -> {
                val fragment = primary as RankSettingFragment
                val singleChoice = secondary as Button


                // The checked item comes from fragment.termIndex rather than being computed from a
                // match.
                val choices = fragment._termList.map { it.name }

                AlertDialogBuilder(singleChoice.context).setTitle(R.string.choose_term_hint)
                        .setSingleChoiceItems(
                                choices.toTypedArray(),
                                fragment.termIndex,
                                GradeChoiceListener(fragment, singleChoice, choices, 1)
                        )
                        .show()
            }
            else -> {
                val sender = primary as FeedbackQuizAdapter
                val e = secondary as BaseDataBindingHolder<*>
                val listener = sender.itemClickListener

                if (listener != null) {
                    // The holder's itemView is reported as the clicked view instead of v, along
                    // with its layoutPosition.
                    listener.onItemClick(sender, e.itemView, e.layoutPosition)
                }
            }
        }
    }
}
