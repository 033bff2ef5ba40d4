/*
 * Renders one quiz item as either a sort question or a short-answer question, chosen by the
 * constructor's type, and moves the learner's input between views and the Quiz model. For type 1
 * the title is parsed in formatQuestion, onBindExtra reads the answer by joining the sort list's
 * values with "❗", and onPayloadRefresh replays a stored answer by splitting on the same mark. For
 * type 0 the answer lives in an EditText whose length is capped by the correct answer. Both paths
 * call setScrollEnabled to allow scrolling once an answer is present.
 */
package app.quiz.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.ViewBindingAdapters
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.audio.OptionAdapterBinder
import app.chat.adapter.SortAdapter
import option.OptionItem as SortItem
import app.databinding.DualListBinding
import app.databinding.EditTextBinding2 as EditTextBinding
import app.databinding.QuizBinding6 as QuizBinding
import app.event.BlankRefreshEvent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer

/**
 * type picks the item type, layout and root id passed to QuizItemProvider: 1 gives the sort
 * layout, any other value the short-answer layout.
 */
class QuestionAnswerProvider(private val type: Int) : QuizItemProvider(
    if (type == 1) 26 else 2,
    if (type == 1) R.layout.layout_sort else R.layout.layout_short_answer,
    if (type == 1) R.id.sort_root else R.id.short_answer_root
), OptionAdapterBinder {

    /**
     * Only type 1 rewrites the question here; every other type keeps the base formatting.
     */
    override fun formatQuestion(quiz: Quiz) {
        when (type) {
            1 -> {
                val question = quiz.question
                val html = ViewBindingAdapters.parseXml(
                    question.subjectId,
                    question.title, 0, null
                )
                // The title is replaced in place by the parsed text, so later binds see the
                // converted form.
                question.title = html.html.toString()
                // originAnswer keeps the answer as it was before normalizeParse runs.
                question.originAnswer = question.answer
                normalizeParse(question)
            }

            else -> super.formatQuestion(quiz)
        }
    }

    override fun onBindExtra(binding: QuizBinding, quiz: Quiz) {
        val view = binding.root
        when (type) {
            0 -> {
                // Looked up by id; when the layout has no such view, userAnswer is left unchanged.
                val answer = view.findViewById<EditText>(R.id.et)
                if (answer != null) {
                    val s = answer.text
                    // Surrounding whitespace is dropped, so "  cat " is saved as "cat".
                    quiz.userAnswer = UserAnswer(quiz.question.id, s.trim().toString())
                }
            }

            else -> {
                val recyclerView = view.findViewById<RecyclerView>(R.id.sort)
                if (recyclerView != null) {
                    val adapter = recyclerView.adapter
                    if (adapter is SortAdapter) {
                        // The answer is the sort adapter's values joined with "❗" in list order,
                        // the same mark the refresh path splits on.
                        quiz.userAnswer = UserAnswer(
                            quiz.question.id,
                            joinAnswers(adapter, "❗")
                        )
                    }
                }
            }
        }
    }

    override fun onPayloadRefresh(holder: BaseViewHolder, quiz: Quiz, payloads: List<Any?>) {
        when (type) {
            0 -> {
                super.onPayloadRefresh(holder, quiz, payloads)
                for (payload in payloads) {
                    if (payload is BlankRefreshEvent) {
                        val answer = holder.getView<EditText>(R.id.et)
                        // A null stored answer clears the field.
                        answer.setText(quiz.userAnswer?.answer)
                    }
                }
            }

            else -> {
                super.onPayloadRefresh(holder, quiz, payloads)
                for (payload in payloads) {
                    if (payload is BlankRefreshEvent) {
                        // Without a stored answer there is nothing to replay, so this payload is
                        // skipped.
                        val answer = quiz.userAnswer?.answer ?: continue

                        val sortView = holder.getView<RecyclerView>(R.id.sort)
                        val optionView = holder.getView<RecyclerView>(R.id.option)
                        val sortAdapter = sortView.adapter ?: continue
                        val optionAdapter = optionView.adapter ?: continue
                        // Both lists must hold SortAdapter instances, since items move from one to
                        // the other.
                        if (sortAdapter !is SortAdapter || optionAdapter !is SortAdapter) continue

                        // Each part is moved from the option list to the sort list in order; for
                        // "B❗A" the item valued B is added first, then A, which rebuilds the saved
                        // order. A part with no matching option is skipped.
                        val parts = answer.split("❗")
                        for (part in parts) {
                            val matchedItem = optionAdapter.data
                                .filterIsInstance<SortItem>()
                                .firstOrNull { it.value == part }
                            matchedItem?.let {
                                sortAdapter.addItem(it)
                                // Removing the match means a repeated value picks the next option
                                // with that value rather than the same one again.
                                optionAdapter.remove(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bindQuizView(binding: QuizBinding, view: View, quiz: Quiz) {
        when (type) {
            0 -> {
                ViewBindingAdapters.bindingOf<EditTextBinding>(view)?.let {
                    val editText = it.input
                    editText.visibility = View.VISIBLE
                    // The field is cleared before the watcher is added, so this reset does not
                    // reach setScrollEnabled.
                    editText.setText(null as String?)
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            // Scrolling is enabled only once the text holds a non-whitespace
                            // character.
                            setScrollEnabled(s != null && !s.isBlank())
                        }
                    })
                    // 限制输入字符数
                    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(quiz.correctAnswer!!.length))
                }
            }

            else -> {
                ViewBindingAdapters.bindingOf<DualListBinding>(view)?.let {
                    val optionView = it.primaryList
                    val sortView = it.secondaryList
                    // primaryList supplies the choices and secondaryList receives the ordered
                    // answer; setupOptionViews takes the sort list first, then the option list.
                    setupOptionViews(
                        sortView,
                        optionView,
                        binding,
                        quiz
                    )
                }
            }
        }
    }

    override fun getOptions2(item: Any?): List<*> {
        return super.getOptions2(item)
    }

    /**
     * With one item or none in the sort list scrolling stays off; two or more enable it.
     */
    override fun bindOptions(binding: ViewDataBinding?, item: Any) {
        if (binding is QuizBinding) {
            binding.root.findViewById<RecyclerView?>(R.id.sort)?.adapter?.let { cla ->
                setScrollEnabled(cla.itemCount > 1)
            }
        }
    }
}
