package image

import android.graphics.Bitmap
import com.caverock.androidsvg.SVG

/**
 * A picture decoded for Glide: an SVG document, or a bitmap when the bytes were no SVG, with the
 * size to draw it at; [type] is 2 for an SVG and 1 for a bitmap.
 */
class SvgImage(val svg: SVG?, val bitmap: Bitmap?, val width: Float, val height: Float, val type: Int)
