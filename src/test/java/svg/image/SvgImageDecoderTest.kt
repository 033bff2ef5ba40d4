/*
 * Decodes a 100 by 50 SVG through SvgImageDecoder under Robolectric and checks the SvgImage it
 * yields: no bitmap, a width and height scaled by the system display density, and a parsed
 * document whose view box keeps the 100 units of the source. The same image is then wrapped in a
 * SimpleResource and handed to SvgDrawableTranscoder, which must give back a drawable.
 */
package svg.image

import android.content.res.Resources
import app.coroutines.SvgDrawableTranscoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.SimpleResource
import image.SvgImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream

/** An SVG stream becomes a picture sized by the density, which the transcoder draws. */
@RunWith(RobolectricTestRunner::class)
class SvgImageDecoderTest {

    private fun decode(bytes: ByteArray) =
        SvgImageDecoder(1).decode(ByteArrayInputStream(bytes), 0, 0, Options())

    @Test
    fun svgIsScaledByDensityAndTranscoded() {
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="100" height="50"><rect width="100" height="50"/></svg>"""
        val image = decode(svg.toByteArray())!!.get() as SvgImage
        val density = Resources.getSystem().displayMetrics.density
        assertEquals(2, image.type)
        assertNull(image.bitmap)
        // The expected size uses the density the test reads, not a fixed one, so on a density of 2
        // it is 200 by 100.
        assertEquals(100f * density, image.width)
        assertEquals(50f * density, image.height)
        // the root now fills its view port, with the document's own size as view box
        assertEquals(100f, image.svg!!.documentViewBox.width())
        val drawable = SvgDrawableTranscoder().transcode(SimpleResource(image), Options())
        assertNotNull(drawable?.get())
    }
}
