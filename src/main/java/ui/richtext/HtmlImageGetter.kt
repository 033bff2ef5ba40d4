/*
 * Turns HTML image sources into drawables. getDrawable returns an empty LevelListDrawable at once
 * and starts a Glide load of the source as a PictureDrawable. ImageLoadTarget then sizes the image
 * by sizeMode and scale and posts an ImageDrawRunnable to the view. That runnable puts the image
 * into the same LevelListDrawable at level 1, and publish reassigns the TextView's text so the
 * layout picks up the new bounds.
 */
package ui.richtext

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.graphics.drawable.PictureDrawable
import android.text.Html
import android.widget.TextView
import app.device.DeviceInfo
import com.bumptech.glide.request.RequestOptions as RequestTweak
import com.bumptech.glide.request.target.CustomTarget
import app.text.splitOn
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.utils.ScreenUtils

class HtmlImageGetter(val view: TextView, val sizeMode: Int, val scale: Float) : Html.ImageGetter {
  val density: Float = Resources.getSystem().displayMetrics.density

  private val maxWidth: Int
  private val maxHeight: Int

  init {
    ScreenUtils.setUp()
    ScreenUtils.refresh()
    // Bounding box for the default sizeMode: 480 by 320 on tablets, 320 by 200 otherwise. It is
    // multiplied by density below, so these act as dp.
    maxWidth = if (DeviceInfo.isTablet()) 480 else 320
    maxHeight = if (!DeviceInfo.isTablet()) 200 else 320
  }

  override fun getDrawable(source: String): Drawable {
    var source = source
    val split = splitOn(source, "#data-mask=")
    source = split[0]
    // Any text after the marker is kept as the mask. With no second piece the mask is null.
    val dataMask = if (split.size > 1) split[1] else null
    // Returned empty with zero bounds. It is filled later on the view's thread.
    val result = LevelListDrawable()
    val request = Glide
        .with(view)
        .`as`(PictureDrawable::class.java)
    val transitionOptions = DrawableTransitionOptions()
    transitionOptions.transition(DrawableCrossFadeFactory.Builder(300).build())
    val builder = request
        .transition(transitionOptions)
        .apply(RequestTweak())
        .load(source)
    // Glide calls the target on the main thread; drawing is then posted to the view.
    builder.into(ImageLoadTarget(this, dataMask, result))
    return result
  }

  class ImageLoadTarget(private val getter: HtmlImageGetter, private val dataMask: String?, private val result: LevelListDrawable) :
    CustomTarget<PictureDrawable>() {

    override fun onResourceReady(resource: PictureDrawable, transition: Transition<in PictureDrawable>?) {
      val drawable = resource as PictureDrawable

      val width = Ref.FloatRef()
      width.element = drawable.intrinsicWidth.toFloat()
      val height = Ref.FloatRef()
      var valueHeight = drawable.intrinsicHeight.toFloat()
      // Heights below the text size are raised to textSize. The width is not adjusted to match.
      if (valueHeight < getter.view.textSize) valueHeight = getter.view.textSize
      height.element = valueHeight

      val density = getter.density
      val scale = getter.scale
      val needsScaling: Boolean
      // Only images taller than 60dp are fitted. Default mode on a phone, width 600, height 400: f
      // is 0.533 and f2 is 0.5; the smaller, 0.5, times density 2 gives 1.0, so the image stays
      // 600 by 400 before scale.
      if (valueHeight > 60 * density) {
        val imageScale: Float
        if (getter.sizeMode == 2) {
          val f = 200 / width.element
          val f2 = 120 / valueHeight
          imageScale = (if (f > f2) f2 else f) * density
        } else if (getter.sizeMode == 3) {
          // Mode 3 ignores the box and divides by density.
          imageScale = 1f / density
        } else {
          val f = getter.maxWidth / width.element
          val f2 = getter.maxHeight / valueHeight
          imageScale = (if (f > f2) f2 else f) * density
        }
        width.element *= imageScale * scale
        height.element *= imageScale * scale
        // Tells the runnable to rasterise the image and resize it to these dimensions.
        needsScaling = true
      } else {
        width.element *= scale
        height.element *= scale
        needsScaling = false
      }

      val imageDrawRunnable = ImageDrawRunnable(needsScaling, getter, drawable, width, height, dataMask, result)
      getter.view.post(imageDrawRunnable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
      // Nothing to clear.
    }

    companion object {
      fun publish(drawable: LevelListDrawable, width: Ref.FloatRef, height: Ref.FloatRef, getter: HtmlImageGetter, image: Drawable) {
        drawable.addLevel(1, 1, image)
        // The container's bounds decide how much space the TextView reserves for the image.
        drawable.setBounds(0, 0, width.element.toInt(), height.element.toInt())
        drawable.setLevel(1)
        drawable.invalidateSelf()
        val t = getter.view
        // Reassigning the same text forces a new layout, so the updated drawable bounds are
        // measured.
        t.text = t.text
      }
    }
  }
}
