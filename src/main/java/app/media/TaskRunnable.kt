/*
 * Runs on whatever thread calls it and returns the file's absolute path; kind is kept but never
 * read by call.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable

/**
 * Background task of QuizViewModel.submitFeedback: writes the feedback screenshot [payload] as a
 * PNG into the app's cache and returns its path. [kind] is the caller's task number.
 */
class TaskRunnable(val kind: Int, private val context: Context, private val payload: Bitmap) : Callable<String> {
    override fun call(): String {
        val file = File(context.cacheDir, "image-${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws; PNG ignores the quality value of 100.
        FileOutputStream(file).use { payload.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
