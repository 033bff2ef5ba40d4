package com.evtano.innerkeyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.keyboard.CursorDrawableLoader

/**
 * Edit text for an in-app keyboard that draws and blinks its own cursor when the system input type
 * is TYPE_NULL.
 */
class InnerEditText (context: Context, attrs: AttributeSet?)
    : AppCompatEditText(context, attrs, android.R.attr.editTextStyle)
{
    var cursorBlinkToggle : Boolean = false
    internal var blinkRunnable : CursorBlinker? = null
    private val cursorDrawable :Drawable? by lazy(CursorDrawableLoader(context))

    var userInput = true

    fun shouldDrawCursor(): Boolean {

        // Only a collapsed, valid selection gets a cursor; a range selection or -1 offsets draw
        // nothing.
        return isCursorVisible && inputType == InputType.TYPE_NULL && isFocused &&
               selectionStart >= 0 && selectionEnd >= 0 &&
               selectionStart == selectionEnd
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the pending blink so no callback outlives the view.
        blinkRunnable?.apply { // clean up when the view is detached from window
            if(!cancelled){
                removeCallbacks(this)
                cancelled = true
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // the toggle flips on every draw so the cursor is only drawn every other frame
        if(!isCursorVisible || inputType != InputType.TYPE_NULL || canvas == null || !(run { cursorBlinkToggle = !cursorBlinkToggle; cursorBlinkToggle }) || !shouldDrawCursor())
            return

        val drawable = cursorDrawable ?: return

        val save = canvas.save()
        val line = layout.getLineForOffset(selectionStart)
        val lineTop = layout.getLineTop(line)
        val lineBottom = layout.getLineBottom(line)
        val padding = Rect()
        drawable.getPadding(padding)

        // Bounds extend past the line by the drawable's padding; x starts at zero because the
        // canvas is translated below.
        drawable.bounds = Rect(0, lineTop - padding.top, drawable.intrinsicWidth, lineBottom + padding.bottom)

        // With image spans the cursor is placed after the total width of all spans, regardless of
        // the selection offset.
        val spanWidth = text?.let { editable ->
            editable.getSpans(0, editable.length, ImageSpan::class.java).sumBy {
                val start = editable.getSpanStart(it)
                val end = editable.getSpanEnd(it)
                it.getSize(paint, text, start, end, null)
            }
        } ?: 0

        val cursorPosition = if (spanWidth > 0)
            spanWidth.toFloat()
        else
            paint.measureText(text, 0, selectionStart)

        // Offsets by the start and top padding so the cursor lines up with the text area.
        canvas.translate(paddingStart + cursorPosition, paddingTop.toFloat())
        drawable.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?){
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if(focused){
            // Re-arms a blinker that lost focus earlier before it is posted again.
            blinkRunnable?.cancelled = false

            when {
                shouldDrawCursor() -> {
                    if(blinkRunnable == null)
                        blinkRunnable = CursorBlinker()

                    // Removing first keeps only one blink callback queued.
                    removeCallbacks(blinkRunnable)
                    postDelayed(blinkRunnable, 500)
                }
                blinkRunnable != null -> removeCallbacks(blinkRunnable)
            }
        } else {
            blinkRunnable?.apply {
                if(!cancelled){
                    removeCallbacks(this)
                    cancelled = true
                }
            }
        }
    }

    internal inner class CursorBlinker : Runnable {
        var cancelled = false
        override fun run() {
            if(cancelled) return
            // Drops any duplicate copy before rescheduling; the loop ends once the cursor no
            // longer qualifies.
            removeCallbacks(this)

            if(shouldDrawCursor()){
                // Without a layout the draw would fail on getLineForOffset, so no redraw is
                // requested.
                if(layout != null) invalidate(); // this causes a redraw
                postDelayed(this, 500)
            }
        }
    }
}
