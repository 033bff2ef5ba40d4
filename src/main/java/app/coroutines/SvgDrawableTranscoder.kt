package app.coroutines

import android.graphics.Picture
import android.graphics.RectF
import android.graphics.drawable.PictureDrawable
import android.util.Log

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener

import image.SvgImage

import kotlinx.coroutines.internal.DispatchedContinuation

import java.util.Stack

import kotlin.coroutines.Continuation

/**
 * Turns a decoded SVG document or bitmap into a [PictureDrawable] resource.
 * As a lifecycle it starts every added listener at once and never stops it.
 */
public class SvgDrawableTranscoder : Lifecycle, ResourceTranscoder<SvgImage, PictureDrawable> {
    companion object {
        /**
         * Uses the identity hash, so the text does not depend on an overridden hashCode.
         */
        @JvmStatic
        inline fun identityHex(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            return if (continuation is DispatchedContinuation<*>) {
                continuation.toString()
            } else try {
                "$continuation@${identityHex(continuation)}"
            } catch (e: Throwable) {
                "${continuation.javaClass.name}@${identityHex(continuation)}"
            }
        }
    }

    /**
     * Listeners start right away. Nothing is tracked, so removal has nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {

    }

    /**
     * Returns null only when the image has neither a document nor a bitmap.
     */
    override fun transcode(toTranscode: Resource<SvgImage>, options: Options): Resource<PictureDrawable>? {
        val svg = toTranscode.get()
        var result: SimpleResource<PictureDrawable>? = null
        val doc: m5.f_2? = svg.svg
        val height = svg.height
        val width = svg.width
        if (doc != null) {
            val viewPort =
                m5.f_2.a_2(0F, 0F, width.toInt().toFloat(), height.toInt().toFloat())
            val picture = Picture()
            val canvas = picture.beginRecording(width.toInt(), height.toInt())
            val canvasRenderer =
                m5.g_2(canvas)
            canvasRenderer.b = doc
            val rootElement = doc.a
            // An empty document still yields a blank picture of the requested size.
            if (rootElement == null) {
                Log.w(
                    "SVGAndroidRenderer",
                    String.format("Nothing to render. Document is empty.")
                )
            } else {
                val viewBox = rootElement.o
                val preserveAspectRatio = rootElement.n
                canvasRenderer.c = m5.g_2.g_3()
                canvasRenderer.d = Stack()
                // The base style is built from defaults, then a copy of it becomes the bottom of
                // the state stack.
                canvasRenderer.S(
                    canvasRenderer.c,
                    m5.f_2.c0_2.c()
                )
                val _style = canvasRenderer.c
                _style.f = null
                _style.h = false
                canvasRenderer.d.push(m5.g_2.g_3(_style))
                canvasRenderer.f =
                    Stack()
                canvasRenderer.e_3 =
                    Stack()
                val _display = rootElement.d
                if (_display != null) {
                    // A non-Boolean value here throws ClassCastException.
                    canvasRenderer.c.h = _display as Boolean
                }
                canvasRenderer.P()
                val rootViewPort = m5.f_2.a_2(viewPort)
                val _width = rootElement.r
                if (_width != null) {
                    // The root's own width and height replace the viewport size and are resolved
                    // by the renderer.
                    rootViewPort.c = _width.g(canvasRenderer, rootViewPort.c)
                }
                val _height = rootElement.s
                if (_height != null) {
                    rootViewPort.d = _height.g(canvasRenderer, rootViewPort.d)
                }
                canvasRenderer.G(
                    rootElement,
                    rootViewPort,
                    viewBox,
                    preserveAspectRatio
                )

                canvasRenderer.O()
            }
            // Recording always ends before the drawable is built, even when nothing was drawn.
            picture.endRecording()
            result = SimpleResource(PictureDrawable(picture))
        } else {
            val bitmap = svg.bitmap
            if (bitmap != null) {
                val picture = Picture()
                val canvas = picture.beginRecording(width.toInt(), height.toInt())
                // A null source rect draws the whole bitmap scaled into the width x height box.
                canvas.drawBitmap(bitmap, null, RectF(0F, 0F, width, height), null)
                picture.endRecording()
                result = SimpleResource(PictureDrawable(picture))
            }
        }
        return result
    }
}
