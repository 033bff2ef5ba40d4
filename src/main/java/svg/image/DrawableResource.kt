/*
 * Wraps a drawable as a Glide resource typed Any, with an estimated size and nothing to free.
 */
package svg.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource
import kotlin.math.max

/** A drawable passed through Glide as it is: Glide neither pools nor recycles it. */
class DrawableResource(private val drawable: Drawable) : Resource<Any> {
    override fun getResourceClass(): Class<Any> = drawable.javaClass as Class<Any>

    /** A fresh copy where the drawable can make one, so callers don't share its state. */
    override fun get(): Any = drawable.constantState?.newDrawable() ?: drawable

    /**
     * Estimated at 4 bytes per pixel of intrinsic size, e.g. 100×50 gives 20000; it is at least 1,
     * so a drawable without a size never reports zero.
     */
    override fun getSize(): Int = max(1, drawable.intrinsicWidth * drawable.intrinsicHeight * 4)

    override fun recycle() {}
}
