/*
 * Casts its untyped constructor values on every change: target must be a ToolbarBinding and third
 * an EditorViewModel, and second, when not null, a Boolean callback. With second null, the safe
 * call skips the invoke and its argument, so hasContent is not called and third is not cast.
 */
package app.audio

import androidx.lifecycle.Observer
import app.databinding.ToolbarBinding
import com.evtatec.iink.module.ui.EditorViewModel
import com.evtatec.iink.module.ui.PartHistoryState

/**
 * The draw toolbar's undo/redo state (UpdateCheckCallback(toolbar, onResult, viewModel) in
 * EditorBindings; that class's other roles need the update dialog, which can't be built yet):
 * undo follows canUndo, redo canRedo, and onResult hears whether the editor has content.
 */
class ToolbarHistoryObserver(val target: Any, val second: Any?, val third: Any) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val toolbar = target as ToolbarBinding
        // A value of any other type throws ClassCastException here.
        val state = value as PartHistoryState
        toolbar.moreButton.isEnabled = state.canUndo
        toolbar.highlightButton.isEnabled = state.canRedo
        (second as ((Boolean) -> Unit)?)?.invoke((third as EditorViewModel).hasContent())
    }
}
