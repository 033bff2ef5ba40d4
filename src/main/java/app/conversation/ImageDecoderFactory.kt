/*
 * Gives the subsampling view one shared ImageViewerDecoder, and make returns that same instance on
 * every call.
 */
package app.conversation

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

internal class ImageDecoderFactory(decoder: ImageViewerDecoder) :
    DecoderFactory<ImageDecoder> {
    private val decoder: ImageDecoder = decoder

    override fun make() = decoder
}
