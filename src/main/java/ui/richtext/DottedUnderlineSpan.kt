/*
 * Draws the span's text unchanged, then a filled dot under each char, using the text paint itself
 * so the dots take the text color. getSize reports the plain text width and copies the paint's
 * font metrics, so the span changes neither line width nor line height.
 */
package ui.richtext

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.util.AppState

/**
 * A [ReplacementSpan] that draws the span's text with a dot under each
 * character.
 */
class DottedUnderlineSpan : ReplacementSpan() {

  private val dotSize: Float

  init {
    val dm = Resources.getSystem().displayMetrics
    // This is the dot's diameter; the radius used below is half of it.
    dotSize = 3f * dm.density  // 3dp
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
    // Step 1: draw the text
    canvas.drawText(text, start, end, x, y.toFloat(), paint)

    // Step 2: draw a dot under each character
    var cx = x
    // Places one dot per char index. cx adds up the measured widths, so each dot is centred on its
    // own char: with x 0 and widths 10 and 12, the centres are 5 and 16.
    for (i in start until end) {
      val w = paint.measureText(text, i, i + 1)
      // Centre at bottom minus radius, so the dot's lower edge touches the bottom of the line box.
      canvas.drawCircle(
        cx + w / 2f,
        bottom - dotSize / 2f,
        dotSize / 2f,
        paint
      )
      cx += w
    }
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    // Copies the paint's metrics, truncated toward zero, so the line is as tall as it would be
    // without the span.
    if (fm != null) {
      val paintFm = paint.getFontMetrics()
      fm.ascent = paintFm.ascent.toInt()
      fm.bottom = paintFm.bottom.toInt()
      fm.descent = paintFm.descent.toInt()
      fm.leading = paintFm.leading.toInt()
      fm.top = paintFm.top.toInt()
    }
    return AppState.roundWidth(paint.measureText(text, start, end))
  }
}
