/*
 * Draws a row of star pieces for a rating: whole stars first, then one partial star, then empty
 * ones up to starCount. The count, size and starting rating come from the StarBar styled
 * attributes in the constructor. Each setRating call rebuilds all the children.
 */
package com.evtano.learn.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evtano.learn.R
import ui.richtext.StarPieceView
import kotlin.math.roundToInt

class StarBar(context: Context?, attrs: AttributeSet?):
    LinearLayout(context, attrs, 0) {


    private var starCount: Int = 5
    var starSize: Int = 40

    init {
        (context?.obtainStyledAttributes(
            attrs,
            R.styleable.StarBar,
                0, 0)).also {
            if (it != null) {
                it.getFloat(1, 0f).also { rating ->
                    starCount = it.getInt(0, 5)
                    starSize = it.getDimensionPixelSize(2, 100)
                    // Runs after the count and size are read, so the first drawing uses the
                    // attribute values and not the field defaults.
                    setRating(rating)
                }
                it.recycle()
            }

        }

    }

    fun setRating(rating: Float) {
        context?.also { c ->
            removeAllViews()
            // Example: rating 3.4 with 5 stars gives 3 full pieces, then round(0.4×6)=2 sixths,
            // then 1 empty piece. A fraction under 1/12 adds no partial star.
            var count = rating.toInt()

            repeat(count) {
                addView(StarPieceView(c).also { v -> v.setPiece(6) }, starSize, starSize)
            }

            // Partial star for the fractional part, in sixths
            ((rating - count).times(6).roundToInt()).also { p ->
                if (p > 0) {
                    addView(StarPieceView(c).also { v -> v.setPiece(p) }, starSize, starSize)
                    count++
                }
            }

            // If the filled pieces already reach or exceed starCount, repeat gets zero or a
            // negative count and adds nothing.
            repeat(starCount - count) {
                addView(StarPieceView(c).also { s -> s.setPiece(0) }, starSize, starSize)
            }
        }


    }
}
