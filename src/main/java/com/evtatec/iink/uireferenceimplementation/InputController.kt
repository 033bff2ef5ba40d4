/*
 * Reads the id, position, time and pressure of the pointer at the action index, and calls the
 * matching pointer method of the editor. It then redraws the view given through setViewListener.
 */
package com.evtatec.iink.uireferenceimplementation

import android.view.MotionEvent
import com.evtatec.iink.Editor
import com.evtatec.iink.PointerType

/** Turns the touches on an editor's view into the editor's pointer events. */
class InputController(private val editor: Editor) {
    private var view: EditorView? = null

    /** The view whose touches are handed on, and which is redrawn after each one. */
    fun setViewListener(view: EditorView) {
        this.view = view
        // Links both ways, so EditorView.onTouchEvent hands its events here.
        view.inputController = this
    }

    fun handle(event: MotionEvent): Boolean {
        val id = event.getPointerId(event.actionIndex)
        val x = event.getX(event.actionIndex)
        val y = event.getY(event.actionIndex)
        val t = event.eventTime
        val f = event.getPressure(event.actionIndex)
        when (event.actionMasked) {
            // Every device is reported as PEN, whatever the event's tool type.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> editor.pointerDown(x, y, t, f, PointerType.PEN, id)
            MotionEvent.ACTION_MOVE -> editor.pointerMove(x, y, t, f, PointerType.PEN, id)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> editor.pointerUp(x, y, t, f, PointerType.PEN, id)
            MotionEvent.ACTION_CANCEL -> editor.pointerCancel(id)
            else -> return false
        }
        // No redraw happens until setViewListener has supplied a view.
        view?.invalidate()
        return true
    }
}
