/*
 * Shows a fill-in-the-blank card, adding a formula editor when any blank takes LaTeX. formatCard
 * turns the description into fillBlanks, and bindCustomView builds a FillBlankView over the flex
 * container and routes its focus, answer, hint and keyboard events into the card detail.
 * bindLatexEditor links the editor to the blank that last took focus, and suppressTextWatch stops
 * text echoing between the two. convert hands payloads to the kept FillBlankView and handles
 * refresh and clear events, and handleCardAction adds a length-based spelling gate for subject 3.
 */
package app.browse

import androidx.activity.k_2
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import answer.BlankAnswerFormatter
import app.audio.EditorBindings
import app.audio.EditorFocusListener
import app.audio.FillBlankView
import app.databinding.CardDetailBinding
import app.databinding.TagListBinding
import app.keyboard.KeyboardListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.JustifyContent
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.Input
import com.evtano.learn.model.UserAnswer
import app.event.BlankClearEvent
import app.event.BlankRefreshEvent

open class FillBlankDelegate(private val viewType: Int) :
    CardAdapter(viewType, R.layout.layout_fill_blank, R.id.fill_blank_root), EditorBindings {
    /**
     * Latest FillBlankView; the next bind resets it, and convert passes it every payload.
     */
    private var fillBlankController: FillBlankView? = null

    /**
     * Id of the card this delegate bound last, shared by all its rows; -1 makes the first bind
     * count as a new card.
     */
    private var lastKnowledgeId: Long = -1

    override fun formatCard(card: Card) {
        val knowledge = card.knowledge
        val parser = k_2.T
        knowledge.run {
            val questionResult = parser.Y(subjectId, title)
            title = questionResult.html.toString()
            questionAudio = questionResult.audio

            val descriptionResult = parser.T(subjectId, description)
            // The marked list feeds originDescription, the rendered blanks and the answer checks,
            // and description is emptied below once it has been converted.
            fillBlanks = BlankAnswerFormatter.markErrors(card.knowledge.errorIndex, descriptionResult.fillBlanks)
            answerAudio = descriptionResult.audio
            originDescription = BlankAnswerFormatter.formatAnswer(3, fillBlanks)
            description = ""

            note = parser.U(subjectId, note)
        }
    }

    final override fun convert(helper: BaseViewHolder, item: Card, payloads: List<Any>) {
        super.convert(helper, item, payloads)

        // Payloads go to the kept FillBlankView before the refresh and clear events below are
        // acted on.
        fillBlankController?.handlePayloads(payloads)

        payloads.forEach {
            if (it is BlankRefreshEvent) {
                bindLatexEditor(helper, item)
            } else if (it is BlankClearEvent) {
                val button = k_2.u<TagListBinding>(helper.itemView.findViewById<View>(R.id.fill_blank_root))
                if (button != null) {
                    val fillBlanks = item.knowledge.fillBlanks
                    // Clearing only happens when some blank is LaTeX; a null fillBlanks list
                    // counts as none. A closed editor is then rebound, an open one is emptied, and
                    // a null editor is left alone.
                    val enable = fillBlanks?.any { it.input?.isLaTeX == true } == true
                    if (enable) {
                        val b = button.tagRecordBinding
                        b.inputField.text?.clear()
                        val editorView = b.editorView.editorView
                        val editor = editorView.editor
                        if (editor != null) {
                            if (editor.isClosed) {
                                bindLatexEditor(helper, item)  // 重新绑定
                            } else {
                                editor.clear()
                            }
                        }
                    }
                }
            }
        }
    }

    final override fun handleCardAction(cardBinding: CardDetailBinding, item: Card): Boolean {
        if (item.knowledge.subjectId == 3L && !item.hasSpellCheck) {
            val answers = item.knowledge.fillBlanks

            val inputs = mutableListOf<Input>()
            // Only blanks with an input count, so the indexes below skip blanks without one.
            answers?.forEach { ans -> ans.input?.let { inputs.add(it) } }
            var correctSpelling = false
            val cnt = inputs.size
            for (index in 0 until cnt) {
                val input = inputs[index]
                val userAnswer = input.userAnswer
                // Every input but the last needs a userAnswer exactly as long as its value, or the
                // loop breaks with correctSpelling false. The last may be at most one character
                // short. Example: values "cat","dog" and answers "cat","do" give 3 == 3, then 2 >=
                // 2, so the gate passes. No inputs also leaves it false.
                if (index < inputs.lastIndex) {
                    if (userAnswer?.length != input.value.length) {
                        break
                    }
                } else if (userAnswer != null && userAnswer.length >= input.value.length - 1) {
                    correctSpelling = true
                }
            }
            inputs.clear()

            // hasSpellCheck is set before judging, so the gate runs once per card; only the
            // spell_error_hint path returns true.
            if (correctSpelling) {
                item.hasSpellCheck = true
                if (BlankAnswerFormatter.isAllCorrect(answers ?: emptyList())) {
                    super.handleCardAction(cardBinding, item)
                } else {
                    cardBinding.setDetailText(context.getString(R.string.spell_error_hint))
                    return true
                }
            } else {
                super.handleCardAction(cardBinding, item)
            }
        } else {
            super.handleCardAction(cardBinding, item)
        }
        return false
    }

    final override fun bindCustomView(cardBinding: CardDetailBinding, content: View, item: Card) {
        cardBinding.tvHint.visibility = View.GONE

        val binding = k_2.u<TagListBinding>(content)
        if (binding != null) {
            val flex = binding. flexContainer
            flex.justifyContent = JustifyContent.CENTER
            val fillBlanks = item.knowledge.fillBlanks
            if (fillBlanks != null) {
                val controller = fillBlankController
                controller?.reset()

                // 移除 flex 的子 view
                if (item.redoOffline || lastKnowledgeId != item.knowledge.id) {
                    // Children stay when the same card is rebound without an offline redo, and the
                    // new FillBlankView gets that same flex.
                    flex.removeAllViews()
                }

                // 通过控制器添加题目内容(输入框)
                val view = FillBlankView(item.knowledge.subjectId, context, true, false, item.redoOffline)
                view.flexbox = flex
                // 获得答案的事件回调
                view.listener = object : EditorFocusListener {
                    override fun onFocusChanged(text: InnerEditText, hasFocus: Boolean) {
                        if (hasFocus) {
                            // 重置 latex image edittext
                            lastFocusedEditText = text
                            // Edits from the formula editor go into the blank remembered here, and
                            // the editor is emptied before it receives this blank's formula.
                            editorViewModel?.clearContent()

                            // 同步到输入框中
                            suppressTextWatch = true
                            // Takes the source of the last ImageSpan and drops its first and last
                            // character; bindLatexEditor writes a formula into the img src with
                            // one dollar sign on each side.
                            val spans = text.text?.getSpans(0, text.length(), ImageSpan::class.java)
                            val latex = spans?.mapNotNull { it.source }?.lastOrNull()
                            val trim = latex?.substring(1, latex.length - 1)?.trim()
                            // While suppressTextWatch is set, the callback in bindLatexEditor
                            // ignores changes, so this copy is not written back into the blank.
                            binding.tagRecordBinding.inputField.setText(trim?.toString())
                            suppressTextWatch = false
                        }
                    }

                    override fun onAnswerSubmitted(checked: Boolean) {
                        // The UserAnswer reads the card's fillBlanks at submit time, while the
                        // checks below use the list captured at bind.
                        item.userAnswer =
                            UserAnswer(item.knowledge.id, BlankAnswerFormatter.formatAnswer(1, item.knowledge.fillBlanks)).also {
                                it.errorIndex = BlankAnswerFormatter.errorIndexOf(item.knowledge.fillBlanks ?: emptyList())
                            }
                        // Auto-handling needs every blank filled with valid spelling, and neither
                        // hasSpellCheck nor hasCheck may be set.
                        if (!item.hasSpellCheck && BlankAnswerFormatter.isAllFilled(fillBlanks) && BlankAnswerFormatter.isValidSpelling(fillBlanks)) {
                            if (!item.hasCheck) handleUnhandledCard(cardBinding, item)
                        }
                    }

                    override fun onInputHint(left: Int, top: Int, right: Int, bottom: Int) {
                        showInputHint(left, top, right, bottom, cardBinding)
                    }

                    override fun onHintTypeChanged(type: Int) {
                        setHintByType(type, cardBinding)
                    }
                }
                // 视图布局到键盘高度变化回调(调整 card detail 的高度)
                view.keyboardHelper = object : KeyboardListener {
                    override fun onHeightChanged(height: Int) {
                        // Keyboard height becomes the card detail's content height, and dismissal
                        // sets it back to 0.
                        setContentHeight(height, cardBinding)
                    }

                    override fun onDismiss() {
                        setContentHeight(0, cardBinding)
                    }
                }
                view.renderBlanks(fillBlanks)
                fillBlankController = view
            }
        }
        // Recorded even when nothing was built, so the next bind compares against this card.
        lastKnowledgeId = item.knowledge.id
    }

    // 绑定编辑器
    fun bindLatexEditor(helper: BaseViewHolder, card: Card) {
        val button = k_2.u<TagListBinding>(helper.itemView.findViewById<View>(R.id.fill_blank_root))
        if (button != null) {
            val b = button.tagRecordBinding
            val latexEditor = b.editorContainer

            // 有数学公式的话，就让其显示出来，不然就隐藏
            val fillBlanks = card.knowledge.fillBlanks
            val enable = fillBlanks?.any { it.input?.isLaTeX == true } == true
            // The editor is bound only when a blank is LaTeX, the adapter is a CardListAdapter and
            // editorViewModel exists; the container's visibility follows the LaTeX test alone.
            if (enable) {
                (adapter as? CardListAdapter)?.also { adapter ->
                    val vm = editorViewModel
                    // 绑定编辑控件
                    if (vm != null) {
                        bindTextEditor(vm, b, adapter.lifecycleOwner, helper.getView(R.id.scroll)) { html ->
                            if (!suppressTextWatch) {  // 只有非程序内编辑才要响应编辑
                                // 对空字符串或空格进行特殊处理
                                lastFocusedEditText?.run {
                                    // Null or blank text clears the focused blank. Other text
                                    // replaces it with one image built from "<img src='$...$'/> "
                                    // and puts the cursor at the end. If no blank has taken focus
                                    // yet, the edit is dropped.
                                    if (html == null || html.isBlank()) {
                                        text.clear()
                                    } else {
                                        setText(k_2.A("<img src='\$${html}\$'/> ", 1, this, 8))
                                        setSelection(length())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            latexEditor.visibility = if (enable) View.VISIBLE else View.GONE
        }
    }

    private var lastFocusedEditText: EditText? = null

    private var suppressTextWatch = false

    /**
     * XmlFillBlankDelegate passes 3 here.
     */
    final override val itemViewType get() = viewType

}
