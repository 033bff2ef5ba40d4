/*
 * Made once per screen. The engine is created during construction, a refusal is logged and
 * recorded, and the EditorBinding is built from the outcome. close() releases the engine.
 */
package com.evtatec.iink.module.di

import android.content.Context
import android.graphics.Color
import com.evtatec.iink.Engine
import com.evtatec.iink.module.data.IContentRepository
import l8.ErrorLogger

/**
 * The handwriting engine of one screen and what its editors need. The engine is made from the
 * app's certificate and stands only if the engine's licence check accepts it. The app holds no
 * certificate of its own, so the check refuses: then [editor] is null, [failure] says why, and the
 * editors opened through [editorBinding] stay empty.
 */
class IinkWrap(context: Context) : AutoCloseable {
    /** Why the engine could not be made, or null once it was. */
    var failure: Throwable? = null
        private set

    /** The engine (null when the licence check refused it). */
    val editor: Engine? = try {
        Engine.create(CERTIFICATE)
    } catch (e: Exception) {
        refused(e)
    } catch (e: LinkageError) {
        // the engine's native libraries are not there: no licence check can be made
        refused(e)
    }

    /** The ink colours the toolbars offer. */
    val colorPalette: List<Int> = listOf(Color.BLACK, Color.parseColor("#FF2B2B2B"), Color.parseColor("#FFFE6C56"))

    /**
     * Declared after editor, so failure already holds any refusal when EditorBinding receives it.
     */
    val editorBinding = EditorBinding(editor, failure, IContentRepository.getIinkDir(context))

    /**
     * Logs and records the refusal; its null return becomes editor.
     */
    private fun refused(e: Throwable): Engine? {
        failure = e
        ErrorLogger.log(e, "iink engine")
        return null
    }

    /**
     * Closes only the engine; EditorData closes the editors and renderers made from it.
     */
    override fun close() {
        editor?.close()
    }

    private companion object {
        /** The certificate the app gives the engine: it ships none. */
        val CERTIFICATE = ByteArray(0)
    }
}
