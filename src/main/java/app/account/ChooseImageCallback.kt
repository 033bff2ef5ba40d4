/*
 * Implemented by the popup's host; startCrop receives the Uri of the image to crop.
 */
package app.account

import android.net.Uri

/** What ChooseImagePopup's rows ask of its host: a photo from the camera or the gallery, then its crop. */
interface ChooseImageCallback {
    fun takePhoto()
    fun pickImage()
    fun startCrop(uri: Uri)
}
