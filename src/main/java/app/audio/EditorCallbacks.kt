/*
 * A single Observer class whose behaviour is picked by kind. Each branch casts owner to the
 * binding it updates and value to the LiveData type it watches; the tool-tint branches also cast
 * payload to EditorBindings. Part state drives the editor's visibility, tool type drives the icon
 * tints, and errors drive the hint text.
 */
package app.audio

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.EditorInputBinding
import app.databinding.ToolbarBinding
import com.evtatec.iink.databinding.EditorViewBinding
import com.evtatec.iink.module.domain.ToolType
import com.evtatec.iink.module.ui.Error
import com.evtatec.iink.module.ui.PartState

/**
 * The ink editors' observers, built as X(kind, binding, bindings) in EditorBindings under the names
 * of the shared dispatch tables (CallbackDispatcher, ActionDispatcher, TaggedDispatcher), which
 * name screens of every job and can't be built yet, so EditorBindings imports this class under
 * those names. 4 the math input's part is ready (or not), 5 the drawing's; 15 the math input's
 * tool, 16 the toolbar's tool; 28 the math input's error.
 */
class EditorCallbacks(private val kind: Int, private val owner: Any?, private val payload: Any? = null) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A math part that is not ready hides the editor and disables convert, so conversion
            // can't start without a part.
            4 -> {
                val binding = owner as EditorInputBinding
                val state = value as PartState
                binding.editorContainer.editorView.visibility = if (state.isReady) View.VISIBLE else View.GONE
                binding.convert.isEnabled = state.isReady
            }
            // Only ever shows the drawing editor once it is ready; a later not-ready state leaves
            // it visible.
            5 -> {
                val editor = owner as EditorViewBinding
                if ((value as PartState).isReady && editor.editorView.visibility != View.VISIBLE) {
                    editor.editorView.visibility = View.VISIBLE
                }
            }
            15 -> {
                val binding = owner as EditorInputBinding
                val bindings = payload as EditorBindings
                val type = value as ToolType
                // the undo and clear icons are tinted by the active tool: undo for PEN, clear for ERASER
                binding.undoButton.imageTintList = bindings.resolveIconTint(binding.root.context, type == ToolType.PEN)
                binding.clearButton.imageTintList = bindings.resolveIconTint(binding.root.context, type == ToolType.ERASER)
            }
            // Follows the same rule as kind 15, for the toolbar: the pen icon is highlighted for
            // PEN and the eraser icon for ERASER, and any other tool leaves both unhighlighted.
            16 -> {
                val binding = owner as ToolbarBinding
                val bindings = payload as EditorBindings
                val type = value as ToolType
                binding.penButton.imageTintList = bindings.resolveIconTint(binding.root.context, type == ToolType.PEN)
                binding.eraserButton.imageTintList = bindings.resolveIconTint(binding.root.context, type == ToolType.ERASER)
            }
            // A null error clears the hint.
            28 -> (owner as EditorInputBinding).hintText.text = (value as Error?)?.message
            else -> throw IllegalArgumentException("EditorCallbacks: no callback of kind $kind")
        }
    }
}
