/*
 * Turns a single tap on a TextView into a word lookup. The tap is mapped to a character offset
 * through the view's layout, widened to word bounds with TextHighlighter.findWordBoundary, and the
 * word is highlighted. If the word is not blank, a popup opens at the tap with a note option,
 * which swaps to a note-editing popup, and an ask option, which hands the word to the callback.
 * Dismissing either popup runs a listener tied to the owner and the view.
 */
package app.audio

import android.graphics.drawable.ColorDrawable
import android.text.Layout
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.evtano.learn.R
import ui.richtext.ViewClickUtils

class WordTapListener(
    private val textView: TextView,
    private val owner: TextHighlighter,
    private val callback: (String) -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(
        e: MotionEvent
    ): Boolean {
        // Padding is subtracted because layout coordinates start at the text area, not at the view
        // edge.
        val x = e.x - this.textView.paddingStart
        val y = e.y - this.textView.paddingTop
        val content: CharSequence? = this.textView.text
        var range: Pair<Int, Int>? = null
        if (content != null) {
            val tapX = x.toInt()
            val tapY = y.toInt()
            // character offset under the tap, -1 while the view has no layout
            val layout: Layout? = this.textView.layout
            var offset = -1
            if (layout != null) {
                offset = layout.getOffsetForHorizontal(layout.getLineForVertical(tapY), tapX.toFloat())
                // getOffsetForHorizontal returns the nearest boundary, which can lie right of the
                // tap; e.g. tapping x=12 on a glyph spanning 10..15 may give the offset at 15,
                // which is then moved back to the one at 10.
                if (layout.getPrimaryHorizontal(offset).toInt() > tapX) {
                    offset = layout.getOffsetToLeftOf(offset)
                }
            }
            // Taps past the end of the text or on whitespace leave range null, so nothing is
            // highlighted or shown.
            if (offset >= 0 && offset < this.textView.length()
                && !content.subSequence(offset, offset + 1).toString().isBlank()
            ) {
                val first = TextHighlighter.findWordBoundary(content, offset, true)
                val second = TextHighlighter.findWordBoundary(content, offset, false)
                // Both bounds must lie within 0..length before subSequence uses them, and min/max
                // orders them whichever way each search returns.
                if (first >= 0 && first <= this.textView.length() && second >= 0 && second <= this.textView.length()) {
                    range = Pair(minOf(first, second), maxOf(first, second))
                }
            }
        }

        if (range != null) {
            val (start, end) = range
            val text = this.textView.text.subSequence(start, end).toString()
            if (!text.isBlank()) {
                val rawX = e.rawX
                val rawY = e.rawY
                val inflater = LayoutInflater.from(this.textView.context)
                val contentView = inflater.inflate(R.layout.popup_text, null)

                // The last argument makes the popup focusable, so it takes key input and can be
                // closed with Back.
                val popup = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true
                )

                popup.isTouchable = true
                popup.setTouchInterceptor(TouchInterceptor())
                popup.setBackgroundDrawable(ColorDrawable(0x00000000))
                popup.setOnDismissListener(ClearHighlightListener(this.owner, this.textView))

                val optionA = popup.contentView.findViewById<View>(R.id.tv_note)
                if (optionA != null) {
                    ViewClickUtils.setOnClick(optionA) {
                        val detailView = inflater.inflate(R.layout.popup_note, null)
                        val detailPopup =
                            PopupWindow(detailView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

                        val noteEdit = detailView.findViewById<EditText>(R.id.note)
                        detailPopup.setOnDismissListener(ToggleHighlightListener(noteEdit, this@WordTapListener.owner, this@WordTapListener.textView))

                        val removeButton = detailView.findViewById<Button>(R.id.remove)
                        if (removeButton != null) {
                            ViewClickUtils.setOnClick(removeButton) {
                                noteEdit?.setText(null as CharSequence?)
                            }
                        }

                        // Placed at the original tap point, one text size lower, and the word
                        // popup is closed only after the note popup is shown.
                        detailPopup.showAtLocation(this@WordTapListener.textView, 0, rawX.toInt(), (rawY + this@WordTapListener.textView.textSize).toInt())
                        popup.dismiss()
                    }
                }

                val optionB = popup.contentView.findViewById<View>(R.id.tv_ask)
                if (optionB != null) {
                    ViewClickUtils.setOnClick(optionB) {
                        this@WordTapListener.callback.invoke(text)

                        popup.dismiss()
                    }
                }

                // Offsets the popup down by one text size from the raw tap point, using absolute
                // screen coordinates.
                popup.showAtLocation(this.textView, 0, rawX.toInt(), (rawY + this.textView.textSize).toInt())
            }

            // The highlight is applied for any valid range, even when the extracted word turned
            // out blank and no popup opened.
            TextHighlighter.setHighlight(this.textView, start, end, true)
        }

        // Returns the superclass result, so this listener never reports the tap as consumed
        // itself.
        return super.onSingleTapUp(e)
    }
}
