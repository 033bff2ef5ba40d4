/*
 * Glide resource decoder with two modes, picked by kind. With kind 0, it wraps a Drawable in
 * DrawableResource. With any other kind, it buffers the whole InputStream, parses it as SVG and,
 * if parsing fails, decodes the same bytes as a bitmap. Either way, it returns an SvgImage whose
 * size is multiplied by the screen density. If neither format decodes, an IOException is thrown.
 */
package svg.image

import app.util.AppState
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.ResourceDecoder as Decoder
import com.bumptech.glide.load.engine.Resource as LoadedResource
import image.SvgImage as PictureData
import com.bumptech.glide.load.resource.SimpleResource as ValueResource
import com.caverock.androidsvg.SVG as SvgDocument
import com.caverock.androidsvg.SVGParseException as SvgParseException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

class SvgImageDecoder(val kind: Int) : Decoder<Any, Any> {


    /**
     * Returns true whenever the cast passes; a source of the wrong type for this kind throws
     * ClassCastException instead of returning false.
     */
    override fun handles(source: Any, options: DecodeOptions): Boolean {
        return when(kind){
            0-> {
                source as Drawable
                true
            }
            else-> {
                source as InputStream
                true
            }
        }
    }

    override fun decode(source: Any, width: Int, height: Int, options: DecodeOptions): LoadedResource<Any>? {
        when(kind){
            0-> {
                // A null drawable gives a null resource, which Glide reads as nothing decoded.
                source as Drawable?
                return source?.let { DrawableResource(it) }
            }
            else-> {
                source as InputStream
                // The buffer starts at DEFAULT_BUFFER_SIZE or the number of available bytes,
                // whichever is larger.
                val byteArrayOutputStream =
                    ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, source.available()))
                AppState.copyStream(source, byteArrayOutputStream)
                val svgStream = byteArrayOutputStream.toByteArray()
                // These are two separate streams over copies of the bytes: the SVG parser consumes
                // the first, and the second stays unread for the bitmap fallback.
                val svgStreamCopy1 = ByteArrayInputStream(svgStream.clone())
                val svgStreamCopy2 = ByteArrayInputStream(svgStream.clone())
                // Uses the system display density; for example, 2.0 turns a 100 by 50 document
                // into 200 by 100.
                val scale = Resources.getSystem().displayMetrics.density

                return try {
                    val svg = SvgDocument.getFromInputStream(svgStreamCopy1)
                    // The size is read before the root width and height are overwritten below,
                    // because those overwrites change what the document size reports. Each call
                    // throws IllegalArgumentException("SVG document is empty") for a document
                    // without a root element.
                    val docHeight = svg.documentHeight
                    val docWidth = svg.documentWidth

                    //改变根元素的宽高属性值 避免在本地解析时变形
                    svg.setDocumentHeight("100%")
                    svg.setDocumentWidth("100%")

                    // With width and height at 100% and a viewBox of the original size, the
                    // drawing scales to whatever area it is rendered into.
                    svg.setDocumentViewBox(0f, 0f, docWidth, docHeight)

                    try {
                        source.close()
                        svgStreamCopy2.close()
                    } catch (e1: IOException) {
                        // nothing to do
                    }
                    // The SVG variant carries 2 and no bitmap; the bitmap variant below carries 1
                    // and no SVG.
                    ValueResource<Any>(PictureData(svg, null, docWidth*scale, docHeight*scale, 2))
                } catch (e: SvgParseException) {
                    // not an SVG, maybe a bitmap?
                    val bitmapDrawable = try {
                        // If decodeStream returns null, reading width throws, and the catch below
                        // turns that into the IOException.
                        val bitmap = BitmapFactory.decodeStream(svgStreamCopy2)
                        val bitmapWidth = bitmap.width * scale
                        val bitmapHeight = bitmap.height * scale
                        ValueResource<Any>(PictureData(null, bitmap, bitmapWidth, bitmapHeight, 1))
                    } catch (e2: Exception) {
                        // nope, not a bitmap
                        try {
                            source.close()
                            svgStreamCopy2.close()
                        } catch (ioException: IOException) {
                            // nothing to do
                        }
                        // The IOException keeps the SVG parse error as its cause, not the bitmap
                        // failure.
                        throw IOException("Cannot load SVG or Image from stream", e)
                    }

                    return bitmapDrawable

                }

            }
        }

    }
}
