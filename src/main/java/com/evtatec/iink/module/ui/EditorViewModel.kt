/*
 * Holds one editor with its package and current part, and mirrors the editor's state into LiveData
 * for the screen. openEditor comes first, then createPart or importContent gives the editor a
 * part. The tool, colour, width, undo, redo and export actions act on whatever editor is open and
 * do nothing when none is. onCleared releases the editor, the part and the package.
 */
package com.evtatec.iink.module.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtatec.iink.ContentPackage
import com.evtatec.iink.ContentPart
import com.evtatec.iink.Editor
import com.evtatec.iink.EditorError
import com.evtatec.iink.Engine
import com.evtatec.iink.IEditorListener
import com.evtatec.iink.MimeType
import com.evtatec.iink.PointerTool
import com.evtatec.iink.PointerType
import com.evtatec.iink.module.di.EditorBinding
import com.evtatec.iink.module.domain.PartType
import com.evtatec.iink.module.domain.ToolType
import com.evtatec.iink.module.util.autoCloseable
import com.evtatec.iink.uireferenceimplementation.EditorView
import java.io.File

/**
 * State and actions of one ink editor: the part written into, undo/redo, the tool, colour and
 * width of the pen, import and export. With no engine (the licence check refused it) no editor
 * opens; [error] then carries the reason and the other actions do nothing.
 */
class EditorViewModel(
    private val engine: Engine?,
    val colorPalette: List<Int>,
    private val editorBinding: EditorBinding,
) : ViewModel() {

    /** The editor open on the screen; replacing it closes the one before. */
    var editor: EditorData? by autoCloseable(null) { it?.editor?.removeListener(listener) }

    /**
     * Both are assigned through autoCloseable, like editor. createPart reuses one package for
     * every new part; importContent replaces it.
     */
    private var contentPackage: ContentPackage? by autoCloseable()
    private var part: ContentPart? by autoCloseable()

    private val _partState = MutableLiveData(PartState(null, false))
    val partState: LiveData<PartState> = _partState
    private val _partHistoryState = MutableLiveData(PartHistoryState(false, false))
    val partHistoryState: LiveData<PartHistoryState> = _partHistoryState
    private val _selectedTool = MutableLiveData(ToolType.PEN)
    val selectedTool: LiveData<ToolType> = _selectedTool
    private val _error = MutableLiveData<Error?>(null)
    val error: LiveData<Error?> = _error

    /**
     * Opaque black as an ARGB int. Together with penWidth it reaches the pen's style only when
     * changeColor or changeThickness runs.
     */
    private var penColor = 0xFF000000.toInt()
    private var penWidth = Thickness.THIN.width

    /**
     * Only part and content changes refresh the undo/redo state. Editor errors go to error through
     * postValue, which any thread may call.
     */
    private val listener = object : IEditorListener {
        override fun partChanging(editor: Editor, oldPart: ContentPart?, newPart: ContentPart?) = Unit
        override fun partChanged(editor: Editor) = historyChanged(editor)
        override fun contentChanged(editor: Editor, blockIds: Array<String>) = historyChanged(editor)
        override fun selectionChanged(editor: Editor) = Unit
        override fun activeBlockChanged(editor: Editor, blockId: String?) = Unit
        override fun onError(editor: Editor, blockId: String?, error: EditorError?, message: String?) {
            _error.postValue(Error(message))
        }
    }

    private val openEditor: Editor? get() = editor?.editor

    /**
     * When no editor opens, error gets the engine's failure message, or a fixed text when there is
     * none; the EditorData is returned either way.
     */
    fun openEditor(view: EditorView): EditorData {
        val data = editorBinding.openEditor(view)
        if (data.editor == null) {
            _error.value = Error(editorBinding.failure?.message ?: "no handwriting engine")
        } else {
            data.editor.addListener(listener)
        }
        return data
    }

    /** Starts a new, empty part of [type] in the open editor. */
    fun createPart(type: PartType) {
        val editor = openEditor ?: return
        // The package is made on first use and kept. Without an engine, createPackage gives null
        // and nothing happens.
        val pkg = contentPackage ?: editorBinding.createPackage().also { contentPackage = it } ?: return
        setPart(editor, pkg.createPart(type.typeName))
    }

    /** Opens the ink content saved in [file] in the open editor. */
    fun importContent(file: File) {
        val editor = openEditor ?: return
        val pkg = editorBinding.openPackage(file) ?: return
        contentPackage = pkg
        // The first part of the imported file becomes the editor's part.
        setPart(editor, pkg.getPart(0))
    }

    private fun setPart(editor: Editor, newPart: ContentPart) {
        editor.part = newPart
        part = newPart
        // This uses value rather than postValue, so createPart and importContent must run on the
        // main thread.
        _partState.value = PartState(newPart.id, true)
        historyChanged(editor)
    }

    /** Removes the parts with these ids from the editor's package. */
    fun deleteParts(ids: List<String>) {
        val pkg = contentPackage ?: return
        for (id in ids) {
            // Ids with no part in the package are skipped.
            pkg.getPart(id)?.let { pkg.removePart(it) }
        }
    }

    fun undo() {
        openEditor?.takeIf { it.canUndo() }?.undo()
    }

    fun redo() {
        openEditor?.takeIf { it.canRedo() }?.redo()
    }

    fun clearContent() {
        openEditor?.clear()
    }

    fun hasContent(): Boolean = openEditor?.let { it.part != null && !it.isEmpty(null) } ?: false

    fun changeTool(state: ToolState) {
        _selectedTool.value = state.type
        // Only the PEN pointer type gets the tool. InputController reports every touch as PEN, so
        // the tool applies to fingers too.
        val tool = if (state.type == ToolType.ERASER) PointerTool.ERASER else PointerTool.PEN
        openEditor?.toolController?.setToolForType(PointerType.PEN, tool)
    }

    fun changeColor(state: ColorState) {
        penColor = state.color
        applyPenStyle()
    }

    fun changeThickness(state: ThicknessState) {
        penWidth = state.thickness.width
        applyPenStyle()
    }

    private fun applyPenStyle() {
        // Turns ARGB into #RRGGBBAA: 0xFFFE6C56 becomes #FE6C56FF, and the default black becomes
        // #000000FF. ushr keeps the alpha between 0 and 255.
        val rgba = String.format("#%06X%02X", penColor and 0xFFFFFF, penColor ushr 24)
        openEditor?.toolController?.setToolStyle(PointerTool.PEN, "color: $rgba; -myscript-pen-width: $penWidth")
    }

    /** Writes the current part to [file] as [mimeType]; [onDone] gets the file, or null when nothing was written. */
    fun exportCurrentPart(mimeType: MimeType, file: File, onDone: (File?) -> Unit) {
        val editor = openEditor
        if (editor?.part == null) {
            onDone(null)
            return
        }
        // onDone is called as soon as export_ returns, with the file it was asked to write.
        editor.export_(null, file.path, mimeType, null)
        onDone(file)
    }

    private fun historyChanged(editor: Editor) {
        // Uses postValue, which any thread may call, because the editor's listener calls this too.
        _partHistoryState.postValue(PartHistoryState(editor.canUndo(), editor.canRedo()))
    }

    override fun onCleared() {
        // Assigning null hands each old value to its autoCloseable delegate; for editor, this also
        // removes the listener.
        editor = null
        part = null
        contentPackage = null
    }
}
