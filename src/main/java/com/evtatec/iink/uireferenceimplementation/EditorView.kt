/*
 * Implements IRenderTarget for its renderer: any invalidate request, whatever its layers, redraws
 * this view and every child. The editor is sized only when both dimensions are positive, either
 * when it is set or on a later size change. While no InputController is attached, touches fall
 * back to FrameLayout handling.
 */
package com.evtatec.iink.uireferenceimplementation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.evtatec.iink.Editor
import com.evtatec.iink.IRenderTarget
import com.evtatec.iink.Renderer
import java.util.EnumSet

/**
 * The view an ink editor writes on (editor_view's root): draws the background image under its
 * layers, hands touches to the editor's input controller and tells the editor its size.
 */
class EditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IRenderTarget {

    var editor: Editor? = null
        set(value) {
            field = value
            // Dropping the editor also drops the input controller. An editor set before layout
            // gets its size later, through onSizeChanged.
            if (value == null) inputController = null
            else if (width > 0 && height > 0) value.setViewSize(width, height)
        }

    var inputController: InputController? = null

    private var image: Bitmap? = null

    init {
        // A FrameLayout skips onDraw by default; without this the image would never be drawn.
        setWillNotDraw(false)
    }

    /** The picture written over; null takes it away. It is scaled to the view's width. */
    fun setImage(bitmap: Bitmap?) {
        image = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = image ?: return
        if (bitmap.width > 0) {
            // Scaled to the width with its ratio kept: an 800×1200 image in a 400 px wide view
            // fills 400×600 from the top. The width check avoids a division by zero.
            canvas.drawBitmap(bitmap, null, Rect(0, 0, width, bitmap.height * width / bitmap.width), null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) editor?.setViewSize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        inputController?.handle(event) ?: super.onTouchEvent(event)

    override fun invalidate(renderer: Renderer, layers: EnumSet<IRenderTarget.LayerType>) {
        // postInvalidate, unlike invalidate, may be called off the UI thread.
        postInvalidate()
        for (i in 0 until childCount) getChildAt(i).postInvalidate()
    }

    /** The height of the picture written over, 0 without one. */
    val imageHeight: Int get() = image?.height ?: 0
}
