/*
 * Lists either feedback entries or quizzes, depending on the type given at construction. Type 1
 * uses the error-quiz layout and every other type the feedback browse layout, while convert treats
 * type 0 items as Feedback and any other type as Quiz. Feedback rows derive their plain text and
 * first image once, cache them on the item, then show a status label. Quiz rows forward clicks on
 * two views to the child-click listener, and LoadMoreModule adds the library's load-more support
 * to the list.
 */
package app.chat.adapter

import androidx.activity.k_2
import app.databinding.FeedbackBinding
import app.databinding.QuizTextBinding
import ui.clicklisteners.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.Quiz
import ui.richtext.HtmlUtils

class FeedbackQuizAdapter(val type: Int) : BaseQuickAdapter<Any, BaseViewHolder>(
    when (type) {
        1 -> R.layout.item_error_quiz
        else -> R.layout.item_feedback_browse
    }
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (type) {
            0 -> {
                val feedback = item as Feedback
                // hasConvert guards the HTML parsing so it runs once per Feedback object rather
                // than on every rebind.
                if (!feedback.hasConvert) {
                    val s = HtmlUtils.fromHtml(feedback.reason)
                    val sb = StringBuilder()
                    // drop every character whose type code is 28
                    for (c in s) {
                        if (Character.getType(c) != 28) {
                            sb.append(c)
                        }
                    }
                    feedback.text = sb.toString()
                    val images = k_2.Y(k_2.T, feedback.subject.id, feedback.reason, 0, 12).imageUrls
                    // A null or empty image list leaves imageUrl as it was.
                    images?.takeIf(List<*>::isNotEmpty)?.let {
                        feedback.imageUrl = it.first()
                    }
                    feedback.hasConvert = true
                }

                k_2.u<FeedbackBinding>(holder.itemView)?.apply {
                    this.feedback = feedback
                    // Status 1 and -1 each pick a label; any other status clears the action text
                    // and returns from convert.
                    val resource = when (feedback.suspendStatus) {
                        1 -> R.string.suspend
                        -1 -> R.string.suspend_fail
                        else -> {
                            actionView.text = null
                            return
                        }
                    }
                    actionView.setText(resource)
                }
            }

            else -> {
                holder as BaseDataBindingHolder<*>

                item as Quiz
                (holder.dataBinding as QuizTextBinding?)?.apply {
                    quiz = item
                    typeView.setOnClickListener {
                        // The position is read at click time, so it reflects the row's current
                        // place in the list.
                        getOnItemChildClickListener()?.onItemChildClick(this@FeedbackQuizAdapter, it, holder.layoutPosition)
                    }
                    analysisView.setOnClickListener {
                        getOnItemChildClickListener()?.onItemChildClick(this@FeedbackQuizAdapter, it, holder.layoutPosition)
                    }
                }
            }
        }
    }
}
