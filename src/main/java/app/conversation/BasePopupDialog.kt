/*
 * Sets the window's position and size from the three constructor values each time the dialog
 * starts; subclasses supply only the content.
 */
package app.conversation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog that sits at [gravity] of the screen, [offsetY] pixels in from that edge, as wide as
 * the screen less [marginDp] on each side (ChooseImagePopup at the bottom, RankSettingFragment
 * near the top).
 */
abstract class BasePopupDialog(
    val offsetY: Int,
    val gravity: Int = Gravity.TOP,
    val marginDp: Int = 0,
) : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // With no dialog or no window yet, nothing is laid out.
        val window = dialog?.window ?: return
        // A transparent background makes the decor view's side padding show as empty margins.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // For example, 16 dp at density 2.0 gives 32 px on each side.
        val margin = (marginDp * resources.displayMetrics.density).toInt()
        window.decorView.setPadding(margin, 0, margin, 0)
        val params = window.attributes
        params.gravity = gravity
        // y is measured from the gravity edge, so with Gravity.BOTTOM it lifts the dialog upward.
        params.y = offsetY
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    /** Closes the dialog; also after the state is saved, since it answers clicks and results. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }
}
