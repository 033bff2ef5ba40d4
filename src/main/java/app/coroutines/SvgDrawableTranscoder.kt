/*
 * Records an SvgImage into an android Picture and wraps it as a PictureDrawable resource for
 * Glide. When there is no SVG document, it draws the image's bitmap instead, and it returns null
 * when the image has neither. The class also serves as a Glide Lifecycle that starts each listener
 * as soon as it is added and keeps no list of listeners. The companion holds identity-hash helpers
 * that the coroutine classes use in their toString output.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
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
import com.caverock.androidsvg.SVG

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
        @JvmStatic
        inline fun identityHex(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            // DispatchedContinuation supplies its own description. Other continuations use their
            // toString plus an identity hash, and fall back to the class name if toString throws.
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
     * onStart runs synchronously, and the listener is not stored, so removeListener has nothing to
     * undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {

    }

    override fun transcode(toTranscode: Resource<SvgImage>, options: Options): Resource<PictureDrawable>? {
        val svg = toTranscode.get()
        var result: SimpleResource<PictureDrawable>? = null
        val doc: SVG? = svg.svg
        val height = svg.height
        val width = svg.width
        if (doc != null) {
            // Both sizes are truncated to whole pixels so that the view port matches the recording
            // size. For example, a width of 100.7 gives a 100-wide picture and view port.
            val viewPort =
                RectF(0F, 0F, width.toInt().toFloat(), height.toInt().toFloat())
            val picture = Picture()
            val canvas = picture.beginRecording(width.toInt(), height.toInt())
            // AndroidSVG renders the document into the view port; an empty document draws nothing.
            doc.renderToCanvas(canvas, viewPort)
            picture.endRecording()
            result = SimpleResource(PictureDrawable(picture))
        } else {
            val bitmap = svg.bitmap
            if (bitmap != null) {
                val picture = Picture()
                val canvas = picture.beginRecording(width.toInt(), height.toInt())
                // A null source rect scales the whole bitmap, but the destination keeps the
                // untruncated float size. For example, a 100.7-wide destination is drawn into a
                // 100-wide picture.
                canvas.drawBitmap(bitmap, null, RectF(0F, 0F, width, height), null)
                picture.endRecording()
                result = SimpleResource(PictureDrawable(picture))
            }
        }
        // The result stays null only when the image has neither an SVG document nor a bitmap.
        return result
    }
}
