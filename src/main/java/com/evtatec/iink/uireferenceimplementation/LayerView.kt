/*
 * A plain View that adds only a static helper, which invalidates the given layer.
 */
package com.evtatec.iink.uireferenceimplementation

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The layer of an EditorView that the ink is drawn on; the editor asks it to redraw. */
class LayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Holds only the static helper, which Java reaches as LayerView.a.
     */
    companion object {
        /** Redraws the layer (run on the UI thread). */
        @JvmStatic
        fun a(view: LayerView) = view.invalidate()
    }
}
