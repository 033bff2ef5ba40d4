/*
 * Draws the text it covers as a pill-shaped chip in place of the plain text. getSize reserves the
 * measured text width plus paddingTop and paddingBottom. draw fills that same width and writes the
 * text inset by paddingTop on the line's baseline.
 */
package ui.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * A subject's "name：count" as a chip: the text in [textColor] on a rounded [bgColor] background,
 * padded by the text view's own top and bottom padding and kept inside its line spacing.
 */
class SubjectSpan(
    private val textColor: Int,
    private val bgColor: Int,
    private val paddingTop: Int,
    private val paddingBottom: Int,
    private val lineSpacing: Float
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + paddingTop + paddingBottom).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + paddingTop + paddingBottom
        // The chip stops lineSpacing short of the line bottom. For example, with top 0, bottom 60
        // and lineSpacing 10 it spans 0 to 50, so the gap between lines stays unpainted.
        val rect = RectF(x, top.toFloat(), x + width, bottom - lineSpacing)
        val color = paint.color
        paint.color = bgColor
        // The corner radius is half the rect height, so both ends are semicircles: a 40px-tall
        // chip gets 20px radii.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + paddingTop, y.toFloat(), paint)
        // The paint is shared with the rest of the line, so its colour is put back once the chip
        // is drawn.
        paint.color = color
    }
}
