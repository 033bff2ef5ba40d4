/*
 * Supplies the text_cursor drawable on each invoke, as a no-argument function whose result may be
 * null.
 */
package app.keyboard

import android.content.Context
import android.graphics.drawable.Drawable

import com.evtano.learn.R

import androidx.core.content.ContextCompat as Drawables

class CursorDrawableLoader(@JvmField val context: Context) : () -> Drawable? {
	override fun invoke() = Drawables.getDrawable(
			context,
			R.drawable.text_cursor
	)
}
