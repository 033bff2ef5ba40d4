package ui.richtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.flex.FlexItemDivider
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxDividerDecoration(context: Context) : FlexItemDivider(context) {
  lateinit var _drawable: Drawable

  init {
    dividerMode = 1
    val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
    // Without a listDivider drawable _drawable stays unset and onDraw throws on first use.
    a.getDrawable(0)?.let { _drawable = it }
    a.recycle()
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val layoutManager = parent.layoutManager
    if (layoutManager is FlexboxLayoutManager) {
      val count: Int = layoutManager.getFlexLinesInternal().size
      for (i  in 0..<count) {
        // Draws one divider per flex line, under the first item of that line; firstIndex is used
        // as an adapter position; lines whose first item is not attached are skipped.
        val child: View = layoutManager.findViewByPosition(layoutManager.getFlexLinesInternal()[i].firstIndex) ?: continue
        val bottom: Int = child.bottom + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        // The divider is as tall as the drawable's own height and ends at the bottom margin of
        // that item.
        val top: Int = bottom - _drawable.intrinsicHeight
        // Extends past the parent's padding on both sides.
        val left: Int = parent.left - parent.paddingLeft
        val right: Int = parent.right + parent.paddingRight
        _drawable.setBounds(left, top, right, bottom)
        _drawable.draw(c)
      }
    }
  }
}
