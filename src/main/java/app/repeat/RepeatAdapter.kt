/*
 * Renders RepeatRecord items as one of three rows, chosen by the record's type: a repeat record
 * bound through RepeatRecordBindingBase, an image row whose text is the record url, or a text row
 * that shows the unsupported-message string. getItemViewType folds every type except 1 and 2 into
 * -1, so unknown types share the text row. On the payload path each payload is handled in turn and
 * records are rebound only in chosen cases. bindRecord is the shared step that writes a record
 * into its binding and tints its date by score.
 */
package app.repeat

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.RepeatRecord
import app.databinding.ImageTextBinding
import app.databinding.RepeatRecordBindingBase
import app.databinding.TextBinding
import com.blankj.utilcode.util.ScreenUtils
import app.payload.PausePayload
import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.ProgressPayload
import app.payload.SpeechPayload
import app.payload.StopPayload
import answer.BlankAnswerFormatter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class RepeatAdapter : BaseMultiItemQuickAdapter<RepeatRecord, BaseViewHolder>(0) {
    init {
        // Each type code is paired with a layout: 1 with the repeat row, 2 with the image row, and
        // -1 with the text row that the fallback in getItemViewType points to.
        z(1, R.layout.item_msg_repeat)
        z(2, R.layout.item_msg_image)
        z(-1, R.layout.item_msg_text)
    }

    override fun getItemViewType(position: Int): Int {
        // Types 1 and 2 keep the base adapter's view type; any other value, such as 0 or 3, is
        // returned as -1, the code paired with item_msg_text above.
        return when (b[position].type) {
            1,
            2 -> super.getItemViewType(position)
            else -> -1
        }
    }

    override fun i(helper: BaseViewHolder, item: RepeatRecord) {
        when (item.type) {
            1 -> {
                // The cast is nullable, so a row without this binding is left untouched instead of
                // failing.
                val binding = androidx.activity.k_2.u(helper.itemView) as RepeatRecordBindingBase?
                if (binding != null) {
                    val screenWidth = ScreenUtils.getScreenWidth()
                    // Multiplying before dividing keeps integer precision: a 1080 px screen gives
                    // 1080 * 3 / 4 = 810 px as the widest the title may grow.
                    val maxWidth = screenWidth * 3 / 4
                    helper.layoutPosition
                    binding.repeatRecord = item
                    binding.executePendingBindings()
                    binding.titleView.maxWidth = maxWidth
                }
            }
            2 -> {
                val binding = androidx.activity.k_2.u(helper.itemView) as ImageTextBinding?
                if (binding != null) {
                    // The container fills the row width, so the centered icon below sits in the
                    // middle of the screen.
                    val imageParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    binding.container.layoutParams = imageParams
                    // The icon is a third of the screen wide, for example 360 px on a 1080 px
                    // screen, with its height following the content.
                    val sizeParams = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 3,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    sizeParams.gravity = Gravity.CENTER
                    binding.icon.layoutParams = sizeParams
                    binding.text = item.url
                    binding.executePendingBindings()
                }
            }
            else -> {
                // Every type other than 1 and 2 shows the same fixed message and ignores the
                // record's content.
                val binding = androidx.activity.k_2.u(helper.itemView) as TextBinding?
                binding?.text = l().getString(R.string.unsupported_msg)
            }
        }
    }

    override fun j(helper: BaseViewHolder, item: RepeatRecord, payloads: List<Any>) {
        // The base handling runs first, then each payload is applied in list order, so a list with
        // several non-playback payloads rebinds the record several times.
        super.j(helper, item, payloads)
        for (payload in payloads) {
            when (payload) {
                is SpeechPayload<*>,
                is ProgressPayload,
                is PausePayload,
                is PlayPayload,
                is PlayStatePayload,
                is StopPayload -> {
                    // Playback payloads refresh the record only once, on its first play state
                    val binding = androidx.activity.k_2.u(helper.itemView) as RepeatRecordBindingBase?
                    if (binding != null) {
                        // Of the playback payloads, only PlayStatePayload can rebind, and only
                        // while played is false. Setting the flag on the item itself makes every
                        // later play state for this record a no-op, even after the row is
                        // recycled.
                        if (payload is PlayStatePayload && !item.played) {
                            bindRecord(helper, item)
                            item.played = true
                        }
                    }
                }
                else -> bindRecord(helper, item)
            }
        }
    }

    companion object {
        /**
         * Used by both binding paths; it does nothing when the row carries no
         * RepeatRecordBindingBase.
         */
        fun bindRecord(helper: BaseViewHolder, item: RepeatRecord) {
            val binding = androidx.activity.k_2.u(helper.itemView) as RepeatRecordBindingBase?
            if (binding != null) {
                // The date text takes the color BlankAnswerFormatter picks for this record's
                // score, so it changes whenever the score does.
                val textColor = BlankAnswerFormatter.scoreColor(item.score)
                binding.repeatRecord = item
                binding.dateView.setTextColor(textColor)
            }
        }
    }
}
