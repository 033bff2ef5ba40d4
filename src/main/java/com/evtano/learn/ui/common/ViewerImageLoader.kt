/*
 * Implements BigImageView's ImageLoader with a file cache in the app's cache directory and OkHttp
 * downloads on a cached thread pool. Local or scheme-less URIs and cache hits answer at once on
 * the calling thread. Misses report onStart, download on a worker, then report onCacheMiss,
 * onFinish and onSuccess, or onFail, from that worker thread. Each running download is tracked by
 * request id so that cancel and cancelAll can interrupt it.
 */
package com.evtano.learn.ui.common

import android.content.Context
import android.net.Uri
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.metadata.ImageInfoExtractor
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The image loader of the viewer's BigImageView: fetches an image once into the app's cache
 * (files named by the URL's hash) and hands the file over; a local file is handed over as it is.
 */
class ViewerImageLoader(context: Context) : ImageLoader {
    private val dir = File(context.cacheDir, "image-viewer")
    private val client = OkHttpClient()
    private val pool = Executors.newCachedThreadPool()
    /**
     * Request id to running download. Entries are removed when a download ends or is cancelled, so
     * only downloads still in progress can be cancelled.
     */
    private val running = ConcurrentHashMap<Int, Future<*>>()

    override fun loadImage(requestId: Int, uri: Uri, callback: ImageLoader.Callback) {
        // A URI without a scheme, or a file URI, is read from its path directly and is never
        // copied into the cache.
        if (uri.scheme == null || uri.scheme == "file") {
            val file = File(uri.path ?: "")
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file)
            callback.onSuccess(file)
            return
        }
        val file = cacheFile(uri)
        // A cached file is reused without checking whether the remote image has changed.
        if (file.exists()) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file)
            callback.onSuccess(file)
            return
        }
        callback.onStart()
        // The future is stored under the request id before the task can finish; the task's finally
        // block then removes it, whether it succeeds, fails or is interrupted.
        running[requestId] = pool.submit {
            try {
                fetch(uri, file)
                callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file)
                callback.onFinish()
                callback.onSuccess(file)
            } catch (e: Exception) {
                // An HTTP error, a network failure or a failed rename all end here as onFail.
                callback.onFail(e)
            } finally {
                running.remove(requestId)
            }
        }
    }

    override fun prefetch(uri: Uri) {
        val file = cacheFile(uri)
        // Prefetch is fire-and-forget: it is not tracked in running, cannot be cancelled, and its
        // failures are swallowed.
        if (!file.exists()) pool.submit { runCatching { fetch(uri, file) } }
    }

    override fun cancel(requestId: Int) {
        // cancel(true) interrupts the worker, and an id that is not running is ignored.
        running.remove(requestId)?.cancel(true)
    }

    override fun cancelAll() {
        running.values.forEach { it.cancel(true) }
        running.clear()
    }

    /**
     * The file name is the hash of the whole URI string, so URLs that differ only in the query get
     * separate files. A hash can be negative, which gives a name such as "img--123".
     */
    private fun cacheFile(uri: Uri) = File(dir, "img-" + uri.toString().hashCode())

    /** Downloads to a temporary file first, so a cut-off download never looks cached. */
    private fun fetch(uri: Uri, target: File) {
        // The cache directory is created lazily, on the first download.
        dir.mkdirs()
        client.newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code + " for " + uri)
            val temp = File(target.path + "-temp")
            temp.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            // The temp file is moved into place only once the body is fully copied, and a failed
            // rename is reported as an error rather than leaving the target half written.
            if (!temp.renameTo(target)) throw java.io.IOException("can't keep " + target)
        }
    }
}
