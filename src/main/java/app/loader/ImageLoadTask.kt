/*
 * All the work runs at subscription and uses blocking Glide fetches, so this has to be subscribed
 * off the main thread. Any kind other than 18 throws before anything loads. It emits one bitmap,
 * then completes.
 */
package app.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Loads images for a screen, built as ImageLoadTask(kind, images, context); kind 18 is the draft
 * pad's background: the quiz's images, one under the other, as one bitmap.
 */
class ImageLoadTask(private val kind: Int, private val images: List<String>, private val context: Context) :
    ObservableOnSubscribe<Bitmap> {

    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        if (kind != 18) throw IllegalArgumentException("ImageLoadTask: no task of kind $kind")
        // get() blocks for each image in turn; a failed load throws and ends the stream with an
        // error.
        val bitmaps = images.map { Glide.with(context).asBitmap().load(it).submit().get() }
        // With no images, maxOf throws, so the stream ends in an error instead of emitting.
        val width = bitmaps.maxOf { it.width }
        // For example, images of 300×200 and 250×400 give a 300×600 bitmap, with the second drawn
        // at top 200 and aligned to the left edge.
        val stacked = Bitmap.createBitmap(width, bitmaps.sumOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(stacked)
        var top = 0f
        for (bitmap in bitmaps) {
            canvas.drawBitmap(bitmap, 0f, top, null)
            top += bitmap.height
        }
        emitter.onNext(stacked)
        emitter.onComplete()
    }
}
