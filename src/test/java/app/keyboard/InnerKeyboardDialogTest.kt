/*
 * Reaches DebugActivity the way a user would, by tapping the Me tab and its debug row and building
 * the activity from the captured intent. Focusing the InnerEditText there opens the app's
 * InnerKeyboardDialog, taken as the latest dialog. Keys are fed straight to the dialog's onKey,
 * and the test reads both the labels on its _keyboard and the text that reaches the field.
 */
package app.keyboard

import android.inputmethodservice.Keyboard
import android.os.Looper
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.common.DebugActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The debug screen's keyboard field (from Me's debug row): the shift key relabels digits and punctuation, which then type their second signs; arrows move the cursor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InnerKeyboardDialogTest {

    @Test
    fun shiftTypesTheSecondSigns() = SignedInBackend().use {
        // the debug screen from Me's debug row
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.nav_tab_me))
        tap(main.meFragment.requireView().findViewById(R.id.layout_debug))
        val debug = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val field = debug.findViewById<InnerEditText>(R.id.et2)
        tap(field)
        field.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        val keyboard = ShadowDialog.getLatestDialog() as InnerKeyboardDialog
        // Each code is sent as the primary code and as the only entry of the key-code array, as
        // one key press.
        fun press(vararg keys: Int) = keys.forEach { keyboard.onKey(it, intArrayOf(it)) }

        // After "2" and "a" are typed plainly, KEYCODE_MODE_CHANGE shifts the layout, so the key
        // whose code is '2' is labelled "(".
        press('2'.code, 'a'.code, Keyboard.KEYCODE_MODE_CHANGE)
        assertEquals("(", keyboard._keyboard.keys.first { it.codes[0] == '2'.code }.label)
        // Shifted, '2' types "(", 'a' types "A", '0' types "=" and ',' types "<"; the next mode
        // change unshifts, '0' types a plain "0" and the '2' key is labelled "2" again.
        press('2'.code, 'a'.code, '0'.code, ','.code, Keyboard.KEYCODE_MODE_CHANGE, '0'.code)
        assertEquals("2", keyboard._keyboard.keys.first { it.codes[0] == '2'.code }.label)
        // The final text puts "9" before the last "0", so key 60 has moved the cursor back one
        // place before '9' is typed.
        press(60, '9'.code)
        assertEquals("2a(A=<90", field.text.toString())
    }
}
