/*
 * Handles taps in two quiz lists, chosen by kind. Kind 0 adds the tapped OptionItem from the
 * option adapter to the answer adapter, calls selectItem on the option adapter and re-runs
 * bindOptions, mirroring OptionClickListener. Any other kind handles a tapped SubQA: it highlights
 * that sub-question in the sub-adapter and opens a popup that spells out the sub-question, its
 * options and its answer. The popup's ask view passes that text to a callback. Constructor
 * arguments are untyped and cast per kind, so the caller must pass matching types.
 */
package app.audio

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.text.parseAsHtml
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.evtano.learn.R
import com.evtano.learn.model.QuestionExt
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.SubQA
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import option.OptionItem
import app.chat.adapter.SortAdapter
import app.event.HighlightEvent as HighlightPayload
import quickadapter.QuickAdapter
import ui.richtext.ViewClickUtils as ClickHelper

/**
 * For kind 0, the values are the option SortAdapter, the answer SortAdapter, the binder, its
 * binding and the item; for other kinds, they are a RecyclerView, the Quiz, the sub-adapter, a
 * SubQuizProvider and a callback taking three strings.
 */
class QuizItemClickListener(
    private val recyclerView: Any,
    private val quiz: Any,
    private val adapterView: Any,
    private val binding: Any,
    private val item: Any,
    val kind: Int): ItemClickListener {

    @SuppressLint("InflateParams")
    override fun onItemClick(adapter: QuickAdapter, view: View, position: Int) {
        when(kind){
            0-> {
                    val optionAdapter = recyclerView as SortAdapter

                    val sortAdapter = quiz as SortAdapter

                    val binder = adapterView as OptionAdapterBinder

                    val viewBinding = binding as ViewDataBinding

                    val answerItem = item

                    //移动
                    val data = optionAdapter.getItem(position) as OptionItem
                    sortAdapter.addItem(data)
                    optionAdapter.selectItem(data)

                    binder.bindOptions(viewBinding, answerItem)
            }
            else->{
                val v = recyclerView as RecyclerView
                val quizItem = quiz as Quiz
                val subAdapter = adapterView as RecyclerView.Adapter<*>
                binding as SubQuizProvider
                @Suppress("UNCHECKED_CAST")
                val askCallback = item as (String, String, String) -> Unit
                // This local shadows the item field and is read from the tapped adapter at the
                // given position.
                val item = adapter.getItem(position)

                val context = v.context
                // Taps on anything other than a SubQA do nothing.
                if (item is SubQA) {

                    // The parent question title is stripped of HTML and surrounding whitespace
                    // before it goes to the ask callback.
                    val ask = quizItem.question.title.parseAsHtml().trim().toString()

                    //-> 父问题.
                    val title: String

                    val e = StringBuilder()
                    val questionNum = item.questionNum
                    // When no sub-question is found, title and summary stay empty, but the
                    // highlight and popup still happen.
                    val question = quizItem.question.subQuestions?.get(questionNum)
                    if (question != null) {
                        title = question.title
                        // Displayed numbers are one-based, so questionNum 0 shows as 1 in the
                        // formatted title, the options line "1:" and the answer line "1:".
                        val number = questionNum + 1
                        e.append(
                            context.getString(
                                R.string.sub_quiz_format,
                                "$number:$title\n"
                            )
                        )
                        e.append(context.getString(R.string.option))
                        e.append("$number:")

                        // All options go on one line, each as its prefix, the 、 mark and the text,
                        // followed by a space and a tab.
                        question.options?.forEachIndexed { n, option ->
                            e.append(QuestionExt.getChoicePrefix(n) + "、$option" + " \t")
                        }

                        e.append('\n')
                        e.append(context.getString(R.string.answer))
                        e.append("$number:")
                        e.append(QuestionExt.getChoicePrefix(question.answer))
                    } else {
                        title = ""
                    }

                    //Rebind adapter highlights
                    subAdapter.notifyItemRangeChanged(
                        0,
                        subAdapter.itemCount,
                        HighlightPayload(item.questionNum)
                    )

                    val subQuestion = e.toString()

                    // 解析弹出.
                    val dismissAction = PopupDismissAction(subAdapter)
                    val popupView = LayoutInflater.from(view.context).inflate(R.layout.popup_text, null)
                    // The fourth argument makes the popup focusable; when it is dismissed,
                    // DismissListener runs the action built from subAdapter.
                    val window = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true)
                    window.isTouchable = true
                    window.setTouchInterceptor(PopupTouchInterceptor())
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setOnDismissListener(DismissListener(dismissAction))
                    // Only when the layout has tv_ask does tapping it pass the title, the parent
                    // question text and the summary to the callback through AskClickListener.
                    window.contentView.findViewById<View>(R.id.tv_ask)?.let {
                        ClickHelper.setClickListener(
                            it,
                            AskClickListener(askCallback, title, ask, subQuestion, window)
                        )
                    }
                    // Show the popup at a third of the clicked view's width.
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // For a view at screen x 40 with width 300, the popup's left edge lands at 140
                    // and its top at the view's top.
                    window.showAtLocation(view, Gravity.NO_GRAVITY, view.width / 3 + location[0], location[1])

                }
            }
        }
    }
}
