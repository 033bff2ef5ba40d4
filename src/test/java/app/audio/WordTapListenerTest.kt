/*
 * Lays out a TextView by hand and feeds a tap through a GestureDetector to WordTapListener. It
 * checks the spans left on the view's text, then goes through the word popup and the note popup,
 * each found as Robolectric's latest popup window.
 */
package app.audio

import android.app.Activity
import android.os.SystemClock
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import com.evtano.learn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ui.richtext.BottomRuleSpan

/** A tap on a word highlights it and opens the word popup; a note on it underlines the text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WordTapListenerTest {

    @Test
    fun tapHighlightsTheWordAndANoteUnderlinesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val textView = TextView(activity).apply { text = "Good morning, Tom." }
        activity.setContentView(textView)
        // Measure and layout give the view a Layout, which is needed below to turn a character
        // index into an x position.
        textView.measure(1000, 200)
        textView.layout(0, 0, 1000, 200)
        val asked = mutableListOf<String>()
        // The highlighter keeps only its default methods; the list records whatever the trailing
        // callback receives.
        val detector = GestureDetector(activity, WordTapListener(textView, object : TextHighlighter {}) { asked += it })

        // a tap on the "r" of "morning"
        val x = textView.layout.getPrimaryHorizontal(7) + 0.5f
        val t = SystemClock.uptimeMillis()
        detector.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0))
        // A down and then an up 40 ms later at the same point counts as a single tap for the
        // detector.
        detector.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, 5f, 0))

        val text = textView.text as Spanned
        val highlight = text.getSpans(0, text.length, BackgroundColorSpan::class.java).single()
        // The highlight stops at the word's end and leaves out the comma.
        assertEquals("morning", text.subSequence(text.getSpanStart(highlight), text.getSpanEnd(highlight)).toString())

        // the popup's note option opens the note editor; a note underlines the text
        val wordPopup = shadowOf(activity.application).latestPopupWindow
        wordPopup.contentView.findViewById<TextView>(R.id.tv_note).performClick()
        val notePopup = shadowOf(activity.application).latestPopupWindow
        notePopup.contentView.findViewById<EditText>(R.id.note).setText("a greeting")
        // The note is taken from the field when the popup is dismissed.
        notePopup.dismiss()

        val noted = textView.text as Spanned
        assertTrue(noted.getSpans(0, noted.length, BottomRuleSpan::class.java).isNotEmpty())
        assertTrue(noted.getSpans(0, noted.length, BackgroundColorSpan::class.java).isEmpty())
        assertEquals("a greeting", ShadowToast.getTextOfLatestToast())
        // Neither the tap nor the note reached the trailing callback.
        assertTrue(asked.isEmpty())
    }
}
