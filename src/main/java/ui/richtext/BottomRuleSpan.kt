package ui.richtext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class BottomRuleSpan : LineBackgroundSpan {
  /**
   * A private paint, so the line's color and stroke never alter the paint passed in for the text.
   */
  private val paint = Paint()

  init {
    paint.color = Color.RED
    paint.style = Paint.Style.FILL_AND_STROKE
  }

  override fun drawBackground(
    canvas: Canvas,
    paint: Paint,
    left: Int,
    right: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    lnum: Int
  ) {
    // Draw a red rule, a third of the descent thick, one third of the descent above the bottom.
    val height = bottom - baseline
    // Example: a descent of 9px gives a 3px stroke centred 3px above the bottom.
    this.paint.strokeWidth = height / 3f
    val y = bottom - height/3f
    canvas.drawLine(left.toFloat(), y, right.toFloat(), y, this.paint)
  }
}
