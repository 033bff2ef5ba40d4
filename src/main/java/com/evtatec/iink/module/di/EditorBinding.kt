/*
 * Builds each editor from the engine: a renderer at the view's dpi that draws to the view, an
 * editor with a fresh tool controller, and an InputController, bundled into EditorData. Packages
 * are files in dir.
 */
package com.evtatec.iink.module.di

import com.evtatec.iink.ContentPackage
import com.evtatec.iink.Engine
import com.evtatec.iink.module.ui.EditorData
import com.evtatec.iink.uireferenceimplementation.EditorView
import java.io.File

/**
 * Opens editors on views for one engine and keeps their content packages in [dir]. Without an
 * engine (the licence check refused it, see [failure]) it opens no editor.
 */
class EditorBinding(private val engine: Engine?, val failure: Throwable?, private val dir: File) {

    fun openEditor(view: EditorView): EditorData {
        val engine = engine ?: return EditorData(null, null, null)
        val metrics = view.resources.displayMetrics
        val renderer = engine.createRenderer(metrics.xdpi, metrics.ydpi, view)
        val editor = engine.createEditor(renderer, engine.createToolController())
        // Setting the editor on the view sizes it at once if the view is already laid out.
        view.editor = editor
        return EditorData(editor, renderer, com.evtatec.iink.uireferenceimplementation.InputController(editor))
    }

    /** A new package file for the parts of one editor. */
    fun createPackage(): ContentPackage? =
        engine?.createPackage(File(dir, "content-" + System.nanoTime() + ".iink"))

    /** The package in [file] (a saved ink content). */
    fun openPackage(file: File): ContentPackage? = engine?.openPackage(file)
}
