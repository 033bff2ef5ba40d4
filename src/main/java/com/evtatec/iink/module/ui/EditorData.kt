/*
 * The bundle that EditorBinding.openEditor returns and EditorViewModel holds as editor.
 */
package com.evtatec.iink.module.ui

import com.evtatec.iink.Editor
import com.evtatec.iink.Renderer
import com.evtatec.iink.uireferenceimplementation.InputController

/** An editor opened on a view, with its renderer and touch input; all null when none could be opened. */
class EditorData(val editor: Editor?, val renderer: Renderer?, val inputController: InputController?) : AutoCloseable {
    /**
     * The editor is closed before the renderer it was created with.
     */
    override fun close() {
        editor?.close()
        renderer?.close()
    }
}
