/*
 * Decodes an image file for the subsampling view from the path part of its Uri, then passes the
 * bitmap and the activity's watermark through a further call when a watermark is set.
 */
package app.conversation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.evtano.learn.ui.common.ImageViewerActivity

internal class ImageViewerDecoder(private val activity: ImageViewerActivity) :
    ImageDecoder {
    override fun decode(context: Context, uri: Uri): Bitmap {
        // uri.path is read as a plain file-system path, so only Uris whose path names a local file
        // can be decoded here.
        var original = BitmapFactory.decodeFile(uri.path)
        // Transform the bitmap only when the activity provides a watermark
        activity.watermark?.let {
            original = androidx.activity.k_2.f(original, it, 1.0f)
        }
        return original
    }
}
