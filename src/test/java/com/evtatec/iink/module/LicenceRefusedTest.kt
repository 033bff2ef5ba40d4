/*
 * Checks that the ink editor wrapper stops at its licence check, and that both editor bindings
 * cope with the null editor it leaves. IinkWrap is built first and exposes the failure. Each
 * EditorViewModel is then built from the wrap's parts, bound through EditorBindings' default
 * methods, and the looper is idled so posted work runs before the views are read. The math input
 * is expected to show the failure in its hint with the editor view gone and conversion off. The
 * drawing is expected to report the same failure through its error value, hold no content and hide
 * its close button.
 */
package com.evtatec.iink.module

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.audio.EditorBindings
import app.databinding.DrawingToolbarBinding
import app.databinding.EditorBinding2
import com.evtano.learn.R
import com.evtatec.iink.databinding.EditorViewBinding
import com.evtatec.iink.module.di.IinkWrap
import com.evtatec.iink.module.ui.EditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opening the ink editors reaches the engine's licence check, which refuses the app's certificate:
 * no editor opens, the math input shows the refusal where its errors go, the drawing stays empty.
 */
@RunWith(RobolectricTestRunner::class)
class LicenceRefusedTest {

    @Test
    fun editorsStopAtTheRefusedLicence() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val wrap = IinkWrap(activity)
        assertNull(wrap.editor)
        // The same message is expected on the wrap, in the math input's hint and in the drawing's
        // error.
        val refusal = "Invalid certificate: the licence check refused it"
        assertEquals(refusal, wrap.failure?.message)
        // An empty object is enough, since bindTextEditor and bindEditor are used with the bodies
        // EditorBindings gives them.
        val bindings = object : EditorBindings {}

        // the math input of a fill-in answer
        val math = EditorViewModel(wrap.editor, wrap.colorPalette, wrap.editorBinding)
        val input = EditorBinding2(LayoutInflater.from(activity).inflate(R.layout.layout_latex_writing, null), null)
        bindings.bindTextEditor(math, input, activity, NestedScrollView(activity)) {}
        // Runs work the binding posts to the main looper before the views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(refusal, input.hintText.text.toString())
        assertNull(input.editorContainer.editorView.editor)
        assertEquals(View.GONE, input.editorContainer.editorView.visibility)
        assertFalse(input.convert.isEnabled)

        // the drawing of a draw answer
        val drawing = EditorViewModel(wrap.editor, wrap.colorPalette, wrap.editorBinding)
        val toolbar = DrawingToolbarBinding(LayoutInflater.from(activity).inflate(R.layout.layout_draw_toolbar, null), null)
        val paper = EditorViewBinding.inflate(LayoutInflater.from(activity))
        bindings.bindEditor(drawing, toolbar, paper, null, null, activity, {}, null)
        // Idles again so the drawing binding's posted work has set the error value before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(paper.editorView.editor)
        assertEquals(refusal, drawing.error.value?.message)
        assertFalse(drawing.hasContent())
        assertEquals(View.GONE, toolbar.close.visibility)
        wrap.close()
    }
}
