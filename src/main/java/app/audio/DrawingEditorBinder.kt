/*
 * Forwards the editor's setup unchanged to the given EditorBindings; the nested object only adds a
 * name to call it by.
 */
package app.audio

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import app.databinding.ToolbarBinding
import com.evtatec.iink.databinding.EditorViewBinding
import com.evtatec.iink.module.ui.EditorViewModel

/** The draw editor's setup for a card, handed on to [EditorBindings.bindEditor] of its provider. */
object DrawingEditorBinder {
    object EditorHelper {
        /**
         * onResult takes a Boolean outcome and onClose may be null. Both go to bindEditor as
         * given, along with the optional bitmap and content path.
         */
        fun setupEditor(
            bindings: EditorBindings,
            viewModel: EditorViewModel,
            toolbar: ToolbarBinding,
            editor: EditorViewBinding,
            bitmap: Bitmap?,
            contentPath: String?,
            lifecycleOwner: LifecycleOwner?,
            onResult: (Boolean) -> Unit,
            onClose: (() -> Unit)?,
        ) = bindings.bindEditor(viewModel, toolbar, editor, bitmap, contentPath, lifecycleOwner, onResult, onClose)
    }
}
