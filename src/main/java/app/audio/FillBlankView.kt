/*
 * Builds a question's blank views from a list of FillBlank items and tracks them in parallel
 * lists. blanks holds every item. fields holds one binding per blank to fill, in the same order as
 * values, so an index names the same blank in both. Each field's watcher, key, action and focus
 * handlers call back into handleInput, recordAttempt and moveFocus.
 */
package app.audio

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.databinding.InnerInputBindingBase
import app.databinding.InputBinding2
import app.event.BlankClearEvent
import app.event.BlankRefreshEvent
import app.keyboard.InnerKeyboardBinder
import app.keyboard.InnerKeyboardDialog
import app.keyboard.KeyboardListener
import com.evtano.learn.R
import com.evtano.learn.model.FillBlank
import com.evtano.learn.model.Input
import com.google.android.flexbox.FlexboxLayout

/**
 * The blanks of a fill-in question or card, laid out in [flexbox]: the text around them as text,
 * answers given before (history) as text, and each blank to fill as an item_fill_blank_input view
 * (the answer's length in underscores, and the field) typed into through the app's keyboard
 * dialog. Each field's FillBlankWatcher checks what is typed and keeps it in the blank's
 * Input.userAnswer. [readOnly] blanks take the expected characters' pinyin initials and move on by
 * themselves; with history shown ([reviewMode]) nothing is typed.
 */
class FillBlankView(
    val subjectId: Long,
    val context: Context,
    val isCard: Boolean,
    val readOnly: Boolean,
    val redoOffline: Boolean,
) {
    /**
     * Nothing renders until this is set; renderBlanks returns early while it is null.
     */
    var flexbox: FlexboxLayout? = null
    var listener: EditorFocusListener? = null
    var keyboardHelper: KeyboardListener? = null

    /** True while answers given before are shown: the fields take no typing. */
    var reviewMode = false
        /**
         * Set only by renderBlanks, from whether any item has type 4 to 6.
         */
        private set

    /** True while the fields are filled by the program, so their watchers leave the text alone. */
    var needsRefresh = false

    private val blanks = ArrayList<FillBlank>()
    private val fields = ArrayList<InnerInputBindingBase>()
    private var keyboardDialog: InnerKeyboardDialog? = null
    /**
     * Invoked only from keyboard, to build the dialog that every field shares.
     */
    private val keyboardFactory = ProviderFactory(this)
    /**
     * Holds the indexes of blanks whose initial-typed character was refused. Those blanks keep
     * hint 2 until resetAttemptAt removes them.
     */
    private val refused = HashSet<Int>()

    /** The inputs of the blanks to fill, in order. */
    val values: List<Input>
        get() = blanks.filter { it.itemType == 3 }.mapNotNull { it.input }

    /**
     * Built on first use and shared by all fields; reset dismisses it but keeps it.
     */
    private val keyboard: InnerKeyboardDialog
        get() = keyboardDialog ?: keyboardFactory().also { keyboardDialog = it }

    /**
     * Replaces what is shown: earlier fields, refusals and views are cleared first, then each item
     * becomes one view tagged with its FillBlank.
     */
    fun renderBlanks(list: List<FillBlank>) {
        val box = flexbox ?: return
        reset()
        box.removeAllViews()
        blanks.addAll(list)
        // Decided before any field is built, because field reads it to disable typing.
        reviewMode = list.any { it.itemType in 4..6 }
        for (blank in list) {
            val input = blank.input
            val view = when {
                // A type-3 item without an input falls through to the else branch and shows as
                // text.
                blank.itemType == 3 && input != null -> field(box, blank, input)
                blank.itemType == 1 -> text(blank.title, Color.BLACK)
                blank.itemType == 2 -> text(blank.hint, Color.GRAY)
                // 4 a right answer given before, 5 a wrong one, 6 the expected answer
                else -> text(if (blank.itemType == 6) input?.value else input?.userAnswer,
                    if (blank.itemType == 5) Color.RED else Color.parseColor("#FF2E7D32"))
            }
            view.setTag(R.string.key_data, blank)
            box.addView(view)
        }
    }

    private fun text(content: String?, color: Int) = TextView(context).apply {
        text = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        setTextColor(color)
    }

    private fun field(box: FlexboxLayout, blank: FillBlank, input: Input): View {
        // Taken before the add, so the first field gets 0. It matches the blank's place in values
        // because both keep only type-3 items that have an input.
        val index = fields.size
        val binding = InputBinding2(LayoutInflater.from(context).inflate(R.layout.item_fill_blank_input, box, false), null)
        fields.add(binding)
        // A length hint wins. Otherwise the expected value's code points are counted, so a value
        // of "abc" shows "___".
        val length = if (input.length > 0) input.length else input.value.codePointCount(0, input.value.length)
        binding.input.setText("_".repeat(length))
        binding.input.isEnabled = false
        val field = binding.innerInput
        field.setText(input.userAnswer ?: "")
        field.isEnabled = !reviewMode
        // On focus, FocusChangeListener runs first, then the selection handler with this field's
        // index.
        InnerKeyboardBinder.bind(field, keyboard, { focused ->
            FocusChangeListener(field, this).onFocusChange(field, focused)
            FocusSelectionHandler(this, index, binding).invoke(focused)
        }, keyboardHelper)
        field.addTextChangedListener(FillBlankWatcher(index, field, binding, binding, blank, this))
        field.setOnKeyListener(KeyHandler(index, field, binding, binding, blank, this))
        field.setOnEditorActionListener(EditorActionListener(this, binding))
        return binding.root
    }

    /** Moves the focus from the blank whose view is [root] to the next one (or the one before). */
    fun moveFocus(root: View, forward: Boolean) {
        val index = fields.indexOfFirst { it.root === root }
        if (index < 0) return
        fields.getOrNull(if (forward) index + 1 else index - 1)?.innerInput?.requestFocus()
    }

    /**
     * The blank at [index] has the focus: its screen is told which hint to show (2 pinyin, also
     * once a character typed by its initial was refused; 5 an option; 6 a number).
     */
    fun handleInput(index: Int, length: Int) {
        val input = values.getOrNull(index) ?: return
        listener?.onHintTypeChanged(
            when {
                // Pinyin or an earlier refusal takes priority over option and number, so a refused
                // numeric blank shows hint 2.
                input.isPinyin || index in refused -> 2
                input.isOption -> 5
                input.isNum -> 6
                else -> 1
            }
        )
    }

    /** A character typed into blank [index] by its initial was taken (or refused). */
    fun recordAttempt(field: View, index: Int, length: Int, accepted: Boolean) {
        // An accepted character changes nothing; a refusal is remembered and switches the hint at
        // once.
        if (accepted) return
        refused.add(index)
        listener?.onHintTypeChanged(2)
    }

    fun resetAttemptAt(index: Int) {
        refused.remove(index)
    }

    /** A clear empties every blank; a refresh shows the answers the inputs hold again. */
    fun handlePayloads(payloads: List<Any>) {
        // Payloads of other types are skipped; each clear or refresh rewrites every field.
        for (payload in payloads) {
            if (payload !is BlankClearEvent && payload !is BlankRefreshEvent) continue
            // Raised around the rewrites so the fields' watchers leave the program's text alone,
            // and lowered afterwards.
            needsRefresh = true
            fields.forEachIndexed { i, binding ->
                val input = values.getOrNull(i)
                // A clear also empties the stored answer, so a later refresh shows the blank empty
                // too.
                if (payload is BlankClearEvent) input?.userAnswer = null
                binding.innerInput.setText(input?.userAnswer ?: "")
            }
            needsRefresh = false
        }
    }

    /** Closes the keyboard and forgets the blanks shown. */
    fun reset() {
        keyboardDialog?.takeIf { it.isShowing }?.dismiss()
        blanks.clear()
        fields.clear()
        refused.clear()
    }

    companion object {
        /**
         * Typing in blank [index] reached [length] (its placeholder's): the hint is shown, and a
         * blank with a length hint that is full hands the focus to the next one.
         */
        @JvmStatic
        fun handleInput(view: FillBlankView, index: Int, length: Int) {
            view.handleInput(index, length)
            val input = view.values.getOrNull(index) ?: return
            val field = view.fields.getOrNull(index) ?: return
            // Counted in code points, so a character outside the basic plane counts once.
            val typed = field.innerInput.text?.let { it.toString().codePointCount(0, it.length) } ?: 0
            // Moves on only when the cursor is at the end. For example, with length 3 and three
            // characters typed, editing in the middle keeps the focus.
            if (input.lenHint && length > 0 && typed >= length && field.innerInput.selectionEnd == field.innerInput.length()) {
                view.moveFocus(field.root, true)
            }
        }
    }
}
