/*
 * Runs on the view's thread once ImageLoadTarget has computed the size, and decides how the loaded
 * picture reaches the LevelListDrawable. Unscaled images with no mask are published as the picture
 * itself. Otherwise AppState.pictureToBitmap converts the picture to a bitmap, it is resized when
 * scaling applies, it is passed with dataMask through k_2.f when a mask is present, and the result
 * is wrapped in a BitmapDrawable.
 */
package ui.richtext

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import android.graphics.drawable.PictureDrawable
import android.widget.TextView
import androidx.activity.k_2
import app.util.AppState
import kotlin.jvm.internal.Ref

class ImageDrawRunnable(
  private val needsScaling: Boolean,
  private val imageGetter: HtmlImageGetter,
  private val resource: PictureDrawable,
  private val width: Ref.FloatRef,
  private val height: Ref.FloatRef,
  private val dataMask: String?,
  private val result: LevelListDrawable
) : Runnable {
  override fun run() {
    val view = imageGetter.view

    // The direct path is taken only when neither fitting nor the scale factor changed the size.
    if (!needsScaling && imageGetter.scale == 1f) {
      if (dataMask.isNullOrEmpty()) {
        HtmlImageGetter.ImageLoadTarget.publish(result, width, height, imageGetter, resource)
      } else {
        val bitmap = AppState.pictureToBitmap(resource)
        publish(view, k_2.f(
          bitmap,
          dataMask,
          imageGetter.density * bitmap.width / resource.intrinsicWidth
        ))
      }
    } else {
      val bitmap = AppState.pictureToBitmap(resource)
      val targetWidth = width.element.toInt()
      val targetHeight = height.element.toInt()
      // Uses the target size already computed by ImageLoadTarget; toInt truncates the float
      // dimensions.
      val scaled = if (bitmap.width == 0 || bitmap.height == 0) null else
        Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
      if (dataMask.isNullOrEmpty()) {
        publish(view, scaled!!)
      } else {
        publish(view, k_2.f(
          scaled!!,
          dataMask,
          imageGetter.density * scaled.width / resource.intrinsicWidth
        ))
      }
    }
  }

  private fun publish(view: TextView, bitmap: Bitmap) {
    HtmlImageGetter.ImageLoadTarget.publish(result, width, height, imageGetter, BitmapDrawable(
      view.resources, bitmap))
  }
}
