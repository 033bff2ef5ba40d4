/*
 * Binds one choice row per option string and colours it by selection and answer state. convert
 * sets the prefix and the parsed option text, routes taps to OptionClickHandler, then colours the
 * row from userAnswers and, when it is set, correctAnswers; payload refreshes recolour the row
 * without rebinding its text. toggleSelection keeps selectedPositions and userAnswers in step, and
 * parseAnswers fills both answer sets from strings. updateItemState and applyState map each row to
 * one of four colour states, which the companion helpers paint onto the row's drawables.
 */
package app.chat.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.databinding.CardHeaderBinding
import app.event.HighlightEvent as ToggleEvent
import ui.clicklisteners.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evtano.learn.R
import com.evtano.learn.model.QuestionExt
import ui.richtext.setClickListener
import ui.richtext.parseXml

/**
 * 选项适配器，按已选项和答案集合显示每个选项的状态颜色
 */
class ChoiceOptionAdapter(
    val subjectId: Long,
    val singleChoice: Boolean,
    val isTextOption: Boolean,
) :
    BaseQuickAdapter<String, BaseDataBindingHolder<CardHeaderBinding>>(R.layout.item_option) {

    /**
     * Positions currently chosen. toggleSelection changes them, convert adds the positions
     * recovered from userAnswers, and a ToggleEvent payload reads them to pick blue or default.
     */
    val selectedPositions = HashSet<Int>()

    /**
     * A non-null value switches rows into answer-marking mode, where rows are coloured green or
     * red rather than blue.
     */
    var correctAnswers: HashSet<String>? = null
    var userAnswers: HashSet<String>? = null

    /**
     * Full bind of a row. The text and click handler are always set; the colouring afterwards
     * depends on which answer sets are present.
     */
    override fun convert(holder: BaseDataBindingHolder<CardHeaderBinding>, item: String) {
        holder.dataBinding?.also {
            with(it) {
                container.isEnabled = true
                title = QuestionExt.getChoicePrefix(holder.layoutPosition)
                // The option text is parsed with subjectId and a trailing space, and the resulting
                // HTML's text becomes the subtitle. Text options later compare this subtitle,
                // trimmed, against the answers.
                subtitle = parseXml(subjectId, "$item ").html.toString()
                // Tapping the option text is forwarded to the adapter's item-child click listener
                // with this holder's position.
                tvOption.setClickListener(OptionClickHandler(this@ChoiceOptionAdapter, holder))
                val useInDoingModel = correctAnswers != null
                val selectedPositions = selectedPositions
                // When userAnswers is null, binding stops here, leaving the option's colours as
                // they were.
                val userAnswers = userAnswers ?: return
                // When correctAnswers is set, the row is coloured by comparing the user's answers
                // with the correct ones. Otherwise it is blue if its value is in userAnswers,
                // and default if not.
                if (useInDoingModel) {
                    // 两组答案都有时按答案标记颜色
                    updateItemState(it)
                } else {
                    // 只标记已选中的选项
                    val selectedAnswer =
                        if (isTextOption) subtitleValue?.trim() else titleValue
                    // For text options the trimmed subtitle is matched; otherwise the prefix shown
                    // as the title is matched, so userAnswers must hold values of the same kind.
                    val chosen = userAnswers.contains(selectedAnswer)
                    applyState(this, if (chosen) 2 else 1)
                }
                // Positions are recovered from the user's answers and added to the set, never
                // cleared here. This lets later ToggleEvent refreshes and toggleSelection see
                // choices restored from saved answers.
                val indexByChoicePrefix = QuestionExt.getIndexByChoicePrefix(userAnswers)
                selectedPositions += indexByChoicePrefix
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<CardHeaderBinding>,
        item: String,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        payloads.forEach { event ->
            holder.dataBinding?.also {
                // A ToggleEvent recolours only from selectedPositions. A Pair payload carries (correct
                // answers, user's answers), which are parsed before the row is recoloured.
                if (event is ToggleEvent) {
                    applyState(
                        it,
                        if (selectedPositions.contains(
                                holder.layoutPosition
                            )
                        ) 2 else 1
                    )
                } else if (event is Pair<*,*>){
                    // toString turns a null element into the text null, so parseAnswers' own null
                    // checks are not reached from this path.
                    parseAnswers(event.first.toString(),event.second.toString())
                    updateItemState(it)
                }
            }

        }
    }


    /**
     * Returns the number of selected positions after the change. Example in multiple-choice mode:
     * with {0, 2} selected, toggling 2 leaves {0} and returns 1. In single-choice mode the result
     * is always 1.
     */
    fun toggleSelection(position: Int): Int {
        if (singleChoice) {
            selectedPositions.clear()
            selectedPositions.add(position)
        } else {
            if (selectedPositions.contains(position))
                selectedPositions.remove(position) else
                selectedPositions.add(position)
        }
        // The answer is mirrored only when userAnswers already exists, and it is removed
        // when deselected.
        val answer = if (isTextOption) data[position] else QuestionExt.getChoicePrefix(position)
        // In single-choice mode the previous answer is dropped first, so userAnswers ends with at
        // most the newly chosen one.
        if (singleChoice) userAnswers?.clear()
        if (selectedPositions.contains(position)) userAnswers?.add(answer) else userAnswers?.remove(answer)
        return selectedPositions.size
    }
    /**
     * Text options are split on commas. Letter options are first rewritten by getChoicePrefix with
     * a separator, then split on it. A null user answer returns early, leaving userAnswers
     * unchanged.
     */
    /** The option texts of the question. */
    fun setOptions(options: List<String>?) = setList(options ?: emptyList())

    /**
     * correctAnswers is parsed before the user string is checked, so it is updated even when user
     * is null. A null correct keeps the previous correctAnswers. Example for text options: "a,b"
     * becomes {"a", "b"}.
     */
    fun parseAnswers(correct: String?, user: String?) {

        if (isTextOption) {
            correct?.let {
                correctAnswers = it.split(",").toHashSet()
            }
            userAnswers = user?.split(",")?.toHashSet() ?: return
        } else {
            correct?.let {
                correctAnswers = QuestionExt.getChoicePrefix(it, "\u2757").split("\u2757")
                    .toHashSet()
            }
            userAnswers =
                user?.let { QuestionExt.getChoicePrefix(it, "\u2757") }?.split("\u2757")?.toHashSet() ?: return
        }
    }
    /**
     * Rows in neither set get state 1, rows in the correct set get 3 whatever the user chose, and
     * rows only in the user's set get 4. Example: correct {B}, user {A}: row B turns green, row A
     * turns red, and all other rows stay default. For a text option with a null subtitle, the
     * empty string is matched.
     */
    fun updateItemState(it: CardHeaderBinding) {
        val selectedOption: String? =
            if (isTextOption) it.subtitleValue?.trim() ?: "" else it.titleValue
        val inCorrectAnswers = correctAnswers?.contains(selectedOption) == true
        val inUserAnswers = userAnswers?.contains(selectedOption) == true

        // 默认，绿色，红色
        val state = if (!inCorrectAnswers && !inUserAnswers) 1 else if (inCorrectAnswers) 3 else 4

        applyState(it, state)
    }

    /**
     * Any state other than 2, 3 or 4, including 1, falls to the default colours.
     */
    fun applyState(view: CardHeaderBinding, state: Int) {
        when (state) {
            2 -> { // 蓝色
                view.applyBoxColors(this, R.color.blue_dark, R.color.blue_dark)
                view.applyTextColors(
                    this,
                    R.color.white,
                    R.color.blue,
                    R.color.white
                )
            }

            3 -> { // 绿色
                view.applyBoxColors(this, R.color.green, R.color.green)
                view.applyTextColors(
                    this,
                    R.color.white,
                    R.color.green,
                    R.color.white
                )
            }

            4 -> { // 红色
                view.applyBoxColors(this, R.color.red, R.color.red)
                view.applyTextColors(this, R.color.white, R.color.red, R.color.white)
            }

            else -> { // 默认
                view.applyBoxColors(this, R.color.line, R.color.white)
                view.applyTextColors(
                    this,
                    R.color.light,
                    R.color.text_normal,
                    R.color.text_normal
                )
            }
        }
    }

    companion object {

        /**
         * mutate gives this row its own copy of the drawable's state, so a new stroke or fill does
         * not spread to other views that share the background. Backgrounds that are not a
         * GradientDrawable are left unchanged.
         */
        private fun CardHeaderBinding.applyBoxColors(
            adapter: ChoiceOptionAdapter,
            borderColor: Int,
            background: Int
        ) {
            container.background?.mutate()?.let { drawable ->
                if (drawable is GradientDrawable) {
                    drawable.setStroke(
                        adapter.context.resources.getDimensionPixelSize(R.dimen.line_size),
                        ContextCompat.getColorStateList(adapter.context, borderColor)
                    )
                    drawable.setColor(ContextCompat.getColorStateList(adapter.context, background))
                }
            }
        }

        /**
         * The title badge takes borderColor for both its stroke and its fill. The title text takes
         * the colour passed as background, and the option text takes textColor. Example for state
         * 2: a blue_dark box, a white badge with blue title text, and white option text.
         */
        private fun CardHeaderBinding.applyTextColors(
            adapter: ChoiceOptionAdapter,
            borderColor: Int,
            background: Int,
            textColor: Int
        ) {
            val text = titleText
            text.background?.mutate()?.let { drawable ->
                if (drawable is GradientDrawable) {
                    drawable.setStroke(
                        adapter.context.resources.getDimensionPixelSize(R.dimen.line_size),
                        ContextCompat.getColorStateList(adapter.context, borderColor)
                    )
                    drawable.setColor(ContextCompat.getColorStateList(adapter.context, borderColor))
                }
            }
            text.setTextColor(ContextCompat.getColor(adapter.context, background))
            tvOption.setTextColor(ContextCompat.getColor(adapter.context, textColor))
        }
    }
}
