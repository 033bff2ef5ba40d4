/*
 * Draws a five-pointed star in grey and paints its left part gold in proportion to the piece set.
 * The path is rebuilt on every size change, and setPiece clamps its value and redraws.
 */
package ui.richtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** One star of a rating bar, filled from the left by piece sixths (0 = empty, 6 = full). */
class StarPieceView(context: Context) : View(context) {
    private var piece = 0
    private val path = Path()
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val fullPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 193, 7) }

    fun setPiece(piece: Int) {
        // Clamped, so e.g. 9 draws a full star and -1 an empty one.
        this.piece = piece.coerceIn(0, PIECES)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        val cx = w / 2f
        val cy = h / 2f
        val outer = min(w, h) / 2f
        // Placing the inner points at 40% of the outer radius sets how deep the star's notches
        // are.
        val inner = outer * 0.4f
        // Ten points, 36° apart, alternate between outer and inner radius starting at the top
        // (-90°); in a 60×60 view the first point is (30, 0).
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) outer else inner
            val a = Math.toRadians((i * 36 - 90).toDouble())
            val x = cx + (r * cos(a)).toFloat()
            val y = cy + (r * sin(a)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, emptyPaint)
        if (piece > 0) {
            canvas.save()
            // The clip keeps the gold to the left fraction, e.g. piece 3 in a 60-wide view fills x
            // from 0 to 30. save and restore stop the clip from affecting later drawing.
            canvas.clipRect(0f, 0f, width * piece / PIECES.toFloat(), height.toFloat())
            canvas.drawPath(path, fullPaint)
            canvas.restore()
        }
    }

    private companion object {
        const val PIECES = 6
    }
}
