/*
 * Bridges Glide's callbacks into an Rx emitter: each ready file is emitted. Nothing here completes
 * or fails the stream.
 */
package app.learn.viewmodel

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File

/**
 * Hands each file Glide has fetched for [url] to the download stream (ActionDispatcher's
 * subscribe). A failure is left to Glide, whose blocking get() then throws and ends the stream
 * with the error.
 */
class DownloadRequestListener(
    private val emitter: ObservableEmitter<Any?>,
    private val url: String,
) : RequestListener<File> {

    /**
     * Returning false lets Glide go on with its usual failure handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        emitter.onNext(resource)
        // Returning false lets Glide still hand the file to its target as well.
        return false
    }
}
