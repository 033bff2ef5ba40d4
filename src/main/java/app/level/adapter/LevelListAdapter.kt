/*
 * Binds a multi-type list of LevelRecordItem rows for three item types, each passed with a layout
 * resource to z in init. Method i picks the data-binding class from the holder's view type: types
 * 1 and 2 get a background colour cycled by level position, and type 3 gets its icon, tint,
 * enabled state and alternating side padding. Types 1 and 2 are also the selectable rows:
 * onBindViewHolder copies their text into R.id.text.
 */
package app.level.adapter

import android.widget.TextView
import androidx.activity.k_2
import app.databinding.BaseLevelRecordItemBinding
import app.databinding.LevelRecordItemBinding2
import app.databinding.LevelRecordItemBinding4
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.LevelRecordItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import ui.richtext.SelectionHelper
import androidx.core.content.ContextCompat

class LevelListAdapter :
    BaseMultiItemQuickAdapter<LevelRecordItem, BaseViewHolder>(0),
    SelectionHelper.Selectable {

    init {
        z(1, R.layout.item_level_category)
        z(2, R.layout.item_level)
        z(3, R.layout.item_level_record)
    }

    /**
     * After the base bind, selectable rows get the item's text; rows without an R.id.text view are
     * skipped.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (isSelectableAt(position)) {
            holder.getViewOrNull<TextView>(R.id.text)?.let {
                val item = getItem(position)
                it.text = item.text
            }
        }
    }

    /**
     * Returns false while b is empty; otherwise it returns true only for item types 1 and 2.
     */
    override fun isSelectableAt(position: Int): Boolean =
        !b.isEmpty() && getItem(position).run {
            itemType == 2 || itemType == 1
        }

    override fun i(holder: BaseViewHolder, item: LevelRecordItem) {
        when (holder.itemViewType) {
            1 -> {
                (k_2.u(holder.itemView) as LevelRecordItemBinding2?)?.let {
                    val color = LevelColors.getLevelColor(item.levelPos)
                    it.container.setBackgroundResource(color)
                    it.record = item
                }
            }
            2 -> {
                (k_2.u(holder.itemView) as LevelRecordItemBinding4?)?.let {
                    val color = LevelColors.getLevelColor(item.levelPos)
                    it.container.setBackgroundResource(color)
                    it.record = item
                }
            }
            3 -> {
                (k_2.u(holder.itemView) as BaseLevelRecordItemBinding?)?.let {
                    it.item = item
                    // A finished item shows the status icon at half opacity; otherwise the icon is
                    // fully transparent.
                    val alpha = if (item.isFinish) 0.5f else 0f
                    it.statusIcon.alpha = alpha
                    val canClick = item.canLearn
                    it.actionButton.isEnabled = canClick

                    // A missing levelRecord counts as type 0, which, like any unlisted type, gets
                    // the course icon.
                    val type = item.levelRecord?.type ?: 0
                    val icon = when (type) {
                        2 -> R.drawable.ic_level_card
                        4 -> R.drawable.ic_level_skill
                        3 -> R.drawable.ic_level_repeat
                        5 -> R.drawable.ic_level_video
                        else -> R.drawable.ic_level_course
                    }
                    it.actionButton.setImageResource(icon)

                    // Finished or learnable items take the level colour and all others take gray;
                    // the same tint goes to both icons.
                    val colorTint = if (item.isFinish || item.canLearn) {
                        ContextCompat.getColorStateList(l(), LevelColors.getLevelColor(item.levelPos))
                    } else {
                        ContextCompat.getColorStateList(l(), R.color.gray)
                    }
                    it.statusIcon.backgroundTintList = colorTint
                    it.icon.backgroundTintList = colorTint
                    // A null colour state list falls back to -1 for the title background.
                    val color = colorTint?.defaultColor ?: -1
                    it.titleText.setBackgroundColor(color)

                    // Rows alternate sides: an even layoutPosition gets left padding of twice
                    // margin_xxlarge, and an odd one gets the same amount on the right.
                    val margin = l().resources.getDimensionPixelSize(R.dimen.margin_xxlarge) * 2
                    if (holder.layoutPosition % 2 == 0) {
                        it.container.setPadding(margin, 0, 0, 0)
                    } else {
                        it.container.setPadding(0, 0, margin, 0)
                    }
                }

            }

        }
    }

    object LevelColors {

        @JvmStatic
        fun getLevelColor(position: Int): Int {
            // Positions cycle every five: levelPos 7 gives 2, which is purple. A negative position
            // keeps its sign under %, so -1 falls to orange.
            val pos = position % 5
            return when (pos) {
                0 -> R.color.green
                1 -> R.color.blue_dark
                2 -> R.color.purple
                3 -> R.color.pink
                else -> R.color.orange
            }
        }
    }

}
