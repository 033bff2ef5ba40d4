/*
 * Streams a URL into a file with one shared OkHttp client and reports start, percentage progress,
 * completion or failure to the caller's callback. Everything runs synchronously on the caller's
 * thread, callbacks included.
 */
package net

import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** Plain file downloads (the update's APK), outside the API client. */
object HttpUtils {
    /** What a download reports: its start, its progress in percent, the written file or why it failed. */
    interface Callback {
        fun onStart()
        fun onProgress(percent: Int)
        fun onFinish(file: File)
        fun onFail(e: Throwable)
    }

    /**
     * The client is built on the first download and then reused, so later downloads share its
     * connection pool.
     */
    private val client by lazy { OkHttpClient() }

    /** Downloads [url] into [path] on the calling thread, reporting to [callback]. */
    @JvmStatic
    fun download(url: String, path: String, callback: Callback) {
        val file = File(path)
        try {
            callback.onStart()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("download failed: HTTP ${response.code}")
                val body = response.body ?: throw IOException("download failed: no body")
                val total = body.contentLength()
                var read = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            // Progress is reported only when the server gives a length, e.g. 8192
                            // of 20000 bytes gives 40. With an unknown length (-1), only start and
                            // finish are reported.
                            if (total > 0) callback.onProgress((read * 100 / total).toInt())
                        }
                    }
                }
            }
            // This is reached only after the response and both streams are closed, so the file is
            // complete on disk.
            callback.onFinish(file)
        } catch (e: IOException) {
            // Non-success statuses and a missing body arrive here as the IOExceptions thrown
            // above.
            callback.onFail(e)
        }
    }
}
