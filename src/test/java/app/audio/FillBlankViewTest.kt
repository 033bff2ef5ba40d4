/*
 * Renders two text pieces and two input blanks into a FlexboxLayout through FillBlankView. It then
 * types on the app's keyboard dialog by calling its onKey directly. It checks what lands in the
 * blanks' Input objects, where the focus goes, the listener callbacks and the answer helpers.
 */
package app.audio

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.os.Looper
import answer.BlankAnswerFormatter
import app.keyboard.InnerKeyboardDialog
import app.keyboard.KeyboardListener
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.model.FillBlank
import com.evtano.learn.model.Input
import com.google.android.flexbox.FlexboxLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A fill-in question answered with the app's keyboard: keys type, delete, move on and close; the answer is checked. */
@RunWith(RobolectricTestRunner::class)
class FillBlankViewTest {

    @Test
    fun blanksAnsweredThroughTheKeyboard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val box = FlexboxLayout(activity)
        activity.setContentView(box)
        val blanks = listOf(FillBlank("Say", 1), FillBlank(Input("hello"), "text"), FillBlank("to", 1), FillBlank(Input("Tom"), "text"))
        var complete = false
        var closed = false
        val view = FillBlankView(3, activity, true, false, false).apply {
            flexbox = box
            listener = object : EditorFocusListener {
                override fun onFocusChanged(text: InnerEditText, hasFocus: Boolean) {}
                override fun onAnswerSubmitted(checked: Boolean) { complete = checked }
                override fun onInputHint(left: Int, top: Int, right: Int, bottom: Int) {}
                override fun onHintTypeChanged(type: Int) {}
            }
            keyboardHelper = object : KeyboardListener {
                override fun onHeightChanged(height: Int) {}
                override fun onDismiss() { closed = true }
            }
            renderBlanks(blanks)
        }
        assertEquals(4, box.childCount)
        // Only the two Input pieces carry an edit field with id et, hence four children but two
        // fields.
        val fields = (0 until box.childCount).mapNotNull { box.getChildAt(it).findViewById<InnerEditText>(com.evtano.learn.R.id.et) }
        assertEquals(2, fields.size)

        fields[0].requestFocus()
        // The keyboard dialog appears through posted work, so the main looper is run before
        // looking for it.
        shadowOf(Looper.getMainLooper()).idle()
        val keyboard = ShadowDialog.getLatestDialog() as InnerKeyboardDialog
        assertTrue(keyboard.isShowing)
        // Each key is sent with itself as its only code.
        fun press(vararg keys: Int) = keys.forEach { keyboard.onKey(it, intArrayOf(it)) }

        // x is typed and then deleted, so the first blank ends up holding hello.
        press('h'.code, 'e'.code, 'x'.code, Keyboard.KEYCODE_DELETE, 'l'.code, 'l'.code, 'o'.code)
        assertEquals("hello", blanks[1].input?.userAnswer)
        // the blank is full, so the next one has the focus and the keyboard types there
        assertTrue(fields[1].isFocused)
        // After 300 ms the dialog is still up: the focus change keeps the same keyboard open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(keyboard.isShowing)
        press('t'.code, 'o'.code, 'm'.code)
        assertEquals("tom", fields[1].text.toString())
        // With both blanks filled, the listener hears onAnswerSubmitted(true).
        assertTrue(complete)

        // Cancel closes the dialog and reaches the keyboardHelper's onDismiss.
        press(Keyboard.KEYCODE_CANCEL)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(keyboard.isShowing)
        assertTrue(closed)

        // The user answers are joined in blank order with ❗; the text pieces take no part.
        assertEquals("hello\u2757tom", BlankAnswerFormatter.formatAnswer(1, blanks))
        assertTrue(BlankAnswerFormatter.isAllCorrect(blanks))
        // Tim differs from Tom in more than case, so the whole answer fails, while tom passed.
        blanks[3].input?.userAnswer = "Tim"
        assertFalse(BlankAnswerFormatter.isAllCorrect(blanks))
    }
}
