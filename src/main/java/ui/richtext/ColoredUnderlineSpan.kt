package ui.richtext

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.util.AppState

/**
 * A [ReplacementSpan] that draws a colored line along the bottom of each
 * character of the span instead of the text itself.
 *
 * @param kind 2 draws a red line, 3 and 4 a blue one, any other kind a dark
 *   gray one. Kinds 1 and 3 inset the line by 0.75dp at each end of a
 *   character; kind 0 draws no line.
 */
class ColoredUnderlineSpan(kind: Int) : ReplacementSpan() {

  private val color: Int
  private val lineOffset = 0
  private val strokeWidth: Float
  private val gap: Float  // total horizontal inset of the line per character; negative disables it
  private val drawText: Boolean

  init {
    val dm = Resources.getSystem().displayMetrics
    val density = dm.density

    color = when (kind) {
      2 -> Color.parseColor("#FFFE6C56")
      3, 4 -> Color.parseColor("#FF00B3FF")
      else -> Color.parseColor("#FF2B2B2B")
    }

    // Stroke width: 1dp
    strokeWidth = 1f * density

    // A negative gap is the only way draw() skips the line; 0 draws it edge to edge.
    gap = when (kind) {
      0 -> -1f        // no line
      1, 3 -> 1.5f * density  // 1.5dp
      else -> 0f
    }

    // Always false, so the span draws only the lines and never the text.
    drawText = false
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    if (text.length == 0) return
    // Walks the span one code point at a time, reading each code point at its char offset.
    var offset = start
    while (offset < end) {
      val codepointLen = Character.toChars(Character.codePointAt(text, offset)).size
      var codepointEnd = offset + codepointLen
      if (codepointEnd > end) codepointEnd = end

      // Each step measures one code point, clamped so it never runs past end.
      val length = paint.measureText(text, offset, codepointEnd)
      // Position of this character: the span's x plus the width of the span text before it.
      val startWidth = x + paint.measureText(text, start, offset)

      // A negative gap disables the line
      if (gap >= 0) {
        paint.strokeWidth = strokeWidth
        paint.color = color
        // Example at density 2 with kind 1: gap is 3px, so each end moves in 1.5px from the
        // character's edges.
        val lineWidth = startWidth + length - gap / 2f

        // Draw the line along the bottom of the line box
        canvas.drawLine(
          startWidth + gap / 2f,
          bottom.toFloat() - strokeWidth + lineOffset,
          lineWidth,
          bottom.toFloat() - strokeWidth + lineOffset,
          paint
        )
      }

      offset = codepointEnd
    }

    // Draw the text itself when enabled
    if (drawText) {
      canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    // Copies the paint's metrics so the span's line height matches plain text; the float values
    // are truncated toward zero.
    if (fm != null) {
      val paintFm = paint.getFontMetrics()
      fm.ascent = paintFm.ascent.toInt()
      fm.bottom = paintFm.bottom.toInt()
      fm.descent = paintFm.descent.toInt()
      fm.leading = paintFm.leading.toInt()
      fm.top = paintFm.top.toInt()
    }
    // The width is the measured text width, so the lines take the room the text would have.
    return AppState.roundWidth(paint.measureText(text, start, end))
  }
}
