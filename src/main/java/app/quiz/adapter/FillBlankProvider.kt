/*
 * Binds fill-in-the-blank quizzes by parsing the question into FillBlank entries, merging stored
 * answers into each blank's input and deriving the correct and display answers with
 * BlankAnswerFormatter. bindQuizView hands the list to a fresh FillBlankView that renders the
 * blanks into the flex container and reports focus and keyboard changes back here. When any blank
 * is LaTeX, bindEditor attaches a formula editor whose output goes into the last focused blank;
 * focusedEditText and isUpdating are the state shared between that editor callback and the focus
 * listener. onBindExtra reads the typed text back from the child views and stores a new UserAnswer
 * on the quiz.
 */
package app.quiz.adapter

import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import app.audio.EditorBindings
import app.audio.EditorFocusListener
import app.audio.FillBlankView
import app.databinding.EditTextBinding
import app.databinding.InnerInputBindingBase
import app.databinding.QuizBinding6 as QuizBinding
import app.databinding.TagListBinding
import app.event.BlankClearEvent
import app.event.BlankRefreshEvent
import app.keyboard.KeyboardListener
import answer.BlankAnswerFormatter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.JustifyContent
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R
import com.evtano.learn.model.FillBlank
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.SubAnswer
import com.evtano.learn.model.UserAnswer

/**
 * 补全题 Provider。
 * 负责将 [Quiz] 数据绑定到 fill_blank_root 布局，
 * 并接入 [FillBlankView] 处理题目文本中的占位符输入。
 */
class FillBlankProvider : QuizItemProvider(3, R.layout.layout_fill_blank, R.id.fill_blank_root), EditorBindings {

    /**
     * Set only while the focus listener copies a blank's formula into the input field; the editor
     * callback in bindEditor does nothing while it is true, so that copy is not written back into
     * the blank.
     */
    private var isUpdating: Boolean = false
    /**
     * Replaced on every bindQuizView, after reset() is called on the previous instance; payloads
     * are forwarded to whichever instance is current.
     */
    private var blankManager: FillBlankView? = null
    /**
     * The blank that last gained focus, set by FillBlankFocusListener; editor text goes only here,
     * and while it is null the editor output is dropped.
     */
    private var focusedEditText: EditText? = null

    /**
     * Attaches the formula editor only when at least one blank is LaTeX, and shows blankRoot in
     * exactly that case; it is rerun from convertPayloads on a refresh event and when a clear
     * finds the editor closed.
     */
    fun bindEditor(helper: BaseViewHolder, item: Quiz) {
        val answer = item.historyAnswer
        // Scrolling is turned on when a stored answer has non-blank text or the quiz is GPT;
        // nothing here turns it off.
        if (answer != null && (!answer.answer.isBlank() || item.isGpt)) {
            setScrollEnabled(true)
        }

        val blankBinding =
            androidx.activity.k_2.u(helper.itemView.findViewById<View>(R.id.fill_blank_root)) as TagListBinding?
        if (blankBinding != null) {
            val inputBinding = blankBinding.tagRecordBinding
            val blank = item.question.fillBlanks
            // A null blank list counts as no LaTeX.
            val isUseLatex = blank?.any { it.input?.isLaTeX == true } == true
            if (isUseLatex) {
                val quizAdapter = adapter as? QuizAdapter
                val viewModel = editorViewModel
                // Without a QuizAdapter or an editor view model the editor is not bound, but
                // blankRoot still becomes visible below.
                if (quizAdapter != null && viewModel != null) {
                    bindTextEditor(
                        viewModel,
                        inputBinding,
                        quizAdapter.editorState,
                        helper.getView<NestedScrollView>(R.id.scroll)
                    ) { text ->
                        if (!isUpdating) {
                            focusedEditText?.let { editText ->
                                if (text == null || text.isBlank()) {
                                    // A null or blank editor result empties the focused blank.
                                    editText.text.clear()
                                } else {
                                    // 将 LaTeX 内容作为 HTML 图片标签插入输入框
                                    val html = "<img src='$$text$'/> "
                                    // The text is wrapped in dollar signs as the image source, so
                                    // "x^2" becomes "<img src='$x^2$'/> ", and setText replaces
                                    // the whole blank, leaving one formula per blank.
                                    val span = androidx.activity.k_2.A(html, 1, editText, 8)
                                    editText.setText(span)
                                    // Moves the cursor to the end of the new content.
                                    editText.setSelection(editText.length())
                                }
                            }
                        }
                    }
                }
            }
            inputBinding.blankRoot.visibility = if (isUseLatex) View.VISIBLE else View.GONE
        }
    }

    override fun formatQuestion(item: Quiz) {
        val question = item.question
        val subject = question.subjectId
        val title = question.title
        val subList = question.subQuestions
        // Parsed with mode 3; the blanks, image text and image URLs used below all come from this
        // result.
        val format = androidx.activity.k_2.X(subject, title, 3, subList)
        var list: ArrayList<FillBlank>? = format.blanks
        val userAnswer = item.historyAnswer
        if (userAnswer != null) {
            val list2 = userAnswer.correctList
            if (list2 != null) {
                // Stored answer parts, one per input-bearing blank, split on the same separator
                // used in splitUserAnswer.
                val answer = userAnswer.answer.split("\u2757")
                list = arrayListOf<FillBlank>().apply {
                    // i counts only blanks that have an input, so it indexes both correctList and
                    // the answer parts. Example: inputs A and B with correctList [1, 0]; A becomes
                    // a mode-4 blank, and if B is GPT it yields a mode-5 entry followed by a
                    // mode-6 entry, both sharing B's input.
                    var i = -1
                    list?.forEach { fill ->
                        var blank = fill
                        val input = fill.input
                        if (input != null) {
                            i++
                            val correct = 1
                            // The range check keeps a correctList shorter than the blanks from
                            // throwing; blanks past its end are treated as not correct.
                            if (i in list2.indices && list2[i] == correct) {
                                // For a correct blank the user answer is set to the expected
                                // value.
                                input.userAnswer = input.value
                                input.correct = 1
                                blank = FillBlank(input, input.type, 4)
                            } else if (fill.input?.gpt == true) {
                                input.userAnswer = answer.getOrNull(i)
                                input.correct = 0
                                // This extra entry is added right before the replacing one, which
                                // is why the loop below skips an input equal to the previous one.
                                add(FillBlank(input, input.type, 5))
                                blank = FillBlank(input, input.type, 6)
                            }
                        }
                        add(blank)
                    }
                }
            }
        }

        // Stored before the formatter calls so they see the rewritten list; originAnswer uses mode
        // 3 and answer mode 4.
        question.fillBlanks = list
        // A blank image string becomes null rather than an empty value.
        question.bigImages = format.images.takeUnless { it.isBlank() }?.toString()
        question.imageUrls = format.imageUrls
        question.originAnswer = BlankAnswerFormatter.format(3, question.fillBlanks)
        question.answer = BlankAnswerFormatter.format(4, question.fillBlanks)

        val answer = item.userAnswer
        if (answer != null) {
            // The current answer is applied after the stored one, so it overwrites userAnswer and
            // correct on the same inputs.
            val array = answer.answer.split("\u2757")
            question.fillBlanks?.let { list ->
                var i = -1
                var prev: Any? = null
                list.forEach {
                    val input = it.input
                    // Compares by identity with the previous input only, so the adjacent GPT pair
                    // from above advances i once; the same input seen again later would be counted
                    // again.
                    if (input != null && input !== prev) {
                        prev = input
                        i++
                        if (i in array.indices) {
                            input.userAnswer = array[i]
                        }
                        // With no per-blank list, the answer's overall correct value goes to every
                        // input; otherwise inputs past the list's end keep their earlier correct
                        // value.
                        if (answer.correctList.isNullOrEmpty()) {
                            input.correct = answer.correct
                        } else if (i in answer.correctList.orEmpty().indices) {
                            input.correct = answer.correctList.orEmpty()[i]
                        }
                    }
                }
            }
            // Computed after the inputs are updated, so it reflects the current answer.
            answer.displayAnswer = BlankAnswerFormatter.format(2, question.fillBlanks)
        }
        question.normalizeParse()
    }

    override fun convertPayloads(helper: BaseViewHolder, item: Quiz, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // The blank manager receives every payload before the refresh and clear events are handled
        // here.
        blankManager?.handlePayloads(payloads)
        payloads.forEach { payload ->
            if (payload is BlankRefreshEvent) {
                bindEditor(helper, item)
            } else if (payload is BlankClearEvent) {
                (androidx.activity.k_2.u(helper.itemView.findViewById<View>(R.id.fill_blank_root)) as TagListBinding?)?.let { binding ->
                    val blank = item.question.fillBlanks
                    val isUseLatex = blank?.any { it.input?.isLaTeX == true } == true
                    if (isUseLatex) {
                        val inputBinding = binding.tagRecordBinding
                        // Only LaTeX quizzes are cleared here, starting with the input field.
                        inputBinding.inputField.text?.clear()
                        inputBinding.editorLayout.editorView.editor?.let { editor ->
                            if (editor.isClosed) {
                                bindEditor(helper, item)
                            } else {
                                editor.clear()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindExtra(binding: QuizBinding, record: Quiz) {
        // The blanks are read from this quiz's own page, not from the page bound last.
        (androidx.activity.k_2.u(binding.root.findViewById<View>(R.id.fill_blank_root)) as TagListBinding?)?.flexContainer?.let { flexbox ->
            for (i in 0 until flexbox.childCount) {
                // Each child carries its FillBlank under key_data; other children and blanks
                // without an input are skipped.
                val view = flexbox.getChildAt(i)
                val data = view.getTag(R.string.key_data)
                if (data is FillBlank) {
                    val input = data.input ?: continue
                    // Length 0 selects the inner-input layout; otherwise the view is read as an
                    // EditTextBinding.
                    if (input.length == 0) {
                        val innerBinding = androidx.activity.k_2.u(view) as InnerInputBindingBase? ?: continue
                        if (input.isLaTeX) {
                            val text = innerBinding.innerInput.text
                            var userAnswer: String? = null
                            // When the field holds several image spans the last one wins; with
                            // none the answer becomes null.
                            text?.getSpans(0, text.length, ImageSpan::class.java)?.forEach { span ->
                                span.source?.let { source ->
                                    userAnswer = source.substring(1, source.length - 1).trim()
                                }
                            }
                            input.userAnswer = userAnswer
                        } else {
                            input.userAnswer = innerBinding.innerInput.text?.trim().toString()
                        }
                    } else {
                        val viewBinding = androidx.activity.k_2.u(view) as EditTextBinding? ?: continue
                        input.userAnswer = viewBinding.inputView.text?.trim().toString()
                    }
                }
            }
        }

        // 同步记录最终答案与展示答案
        val answer = BlankAnswerFormatter.format(1, record.question.fillBlanks)
        val userAnswer = UserAnswer(record.question.id, answer).apply {
            displayAnswer = BlankAnswerFormatter.format(2, record.question.fillBlanks)
            record.question.subQuestions?.let { subList ->
                val subAnswers = ArrayList<SubAnswer>()
                // Each part is matched to the sub-question at the same position; parts past the
                // end of subList are ignored.
                val array = answer.split("\u2757")
                for (i in array.indices) {
                    if (i in subList.indices) {
                        // indexOf returns -1 for text not among the options, and the index is kept
                        // as a string.
                        val index = subList[i].options?.indexOf(array[i])
                        subAnswers.add(SubAnswer(subList[i].number, index.toString()))
                    }
                }
                this.subAnswers = subAnswers
            }
        }
        // Replaces any previous answer on the record.
        record.userAnswer = userAnswer
    }

    override fun bindQuizView(mainView: QuizBinding, itemView: View, item: Quiz) {
        mainView.divider.visibility = View.GONE
        val blankBinding = androidx.activity.k_2.u(itemView) as TagListBinding?
        if (blankBinding != null) {
            val flexbox = blankBinding.flexContainer
            flexbox.justifyContent = JustifyContent.FLEX_START
            item.question.fillBlanks?.let { fillBlanks ->
                blankManager?.reset()
                blankManager = FillBlankView(
                    item.question.subjectId,
                    context,
                    false,
                    isReadOnly,
                    item.redoOffline
                ).also { manager ->
                    manager.flexbox = flexbox
                    // Links focus in a blank to the formula editor and answer submission to
                    // scrolling.
                    manager.listener = FillBlankFocusListener(item, blankBinding)
                    // Keyboard height changes resize mainView, and dismissal sets it back to 0.
                    manager.keyboardHelper = object : KeyboardListener {
                        override fun onHeightChanged(height: Int) {
                            adjustHeight(mainView, height)
                        }

                        override fun onDismiss() {
                            adjustHeight(mainView, 0)
                        }
                    }
                    // Runs last, after the flex container and all callbacks are assigned.
                    manager.renderBlanks(fillBlanks)
                }
            }
        }
    }

    override fun splitCorrectAnswer(item: Quiz): List<String> {
        // Correct answer parts come from originAnswer, set in formatQuestion.
        return item.question.originAnswer.split("\u2757")
    }

    override fun getUserAnswerText(item: Quiz): String? {
        return item.userAnswer?.displayAnswer
    }

    override fun splitUserAnswer(item: Quiz): List<String> {
        // No answer yields an empty list.
        return item.userAnswer?.answer?.split("\u2757") ?: mutableListOf()
    }

    /**
     * Created per quiz item in bindQuizView, holding that item's TagListBinding to reach the input
     * field.
     */
    private inner class FillBlankFocusListener(
        private val quiz: Quiz,
        private val binding: TagListBinding
    ) : EditorFocusListener {

        override fun onFocusChanged(editText: InnerEditText, hasFocus: Boolean) {
            // Losing focus changes nothing, so focusedEditText keeps pointing at the last focused
            // blank.
            if (hasFocus) {
                focusedEditText = editText
                // Clears the editor content before loading the newly focused blank's formula.
                editorViewModel?.clearContent()
                isUpdating = true
                val inputBinding = binding.tagRecordBinding.inputField
                val text = editText.text
                var result: String? = null
                // Same extraction as in onBindExtra: the last image span's source without its
                // first and last character, or null when there is none.
                text?.getSpans(0, text.length, ImageSpan::class.java)?.forEach { span ->
                    span.source?.let { source ->
                        result = source.substring(1, source.length - 1).trim()
                    }
                }
                inputBinding.setText(result)
                isUpdating = false
            }

        }

        /**
         * Once the quiz has been checked, submission no longer changes scrolling.
         */
        override fun onAnswerSubmitted(isChecked: Boolean) {
            if (!quiz.hasCheck) {
                setScrollEnabled(isChecked)
            }
        }

        /**
         * Hint position and hint type changes are ignored.
         */
        override fun onInputHint(left: Int, top: Int, right: Int, bottom: Int) {}

        override fun onHintTypeChanged(position: Int) {}
    }

}
