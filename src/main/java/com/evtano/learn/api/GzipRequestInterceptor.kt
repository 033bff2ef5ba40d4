/*
 * An OkHttp interceptor that gzips the body of each outgoing request that has a body and no
 * Content-Encoding header, and sets Content-Encoding to gzip. The compressed body streams the
 * original through GzipSink with an unknown length.
 */
package com.evtano.learn.api

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Requests with no body, or that are already encoded, pass through unchanged, so nothing
        // is compressed twice.
        if (null != originalRequest.body
                && null == originalRequest.headers.get("Content-Encoding")) {
            val compressedRequest: Request = originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method, gzip(originalRequest.body))
                    .build()
            return chain.proceed(compressedRequest)
        }
        return chain.proceed(originalRequest)
    }

    private fun gzip(body: RequestBody?): RequestBody {
        return object : RequestBody() {
            override fun contentLength(): Long {
                return -1 // 无法知道压缩后的数据大小
            } // 返回-1 chunked 分块编码

            override fun contentType(): MediaType? {
                // Keeps the original media type; only the encoding changes.
                return body?.contentType()
            }

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body?.writeTo(gzipSink)
                // Closing the gzip sink flushes the deflated data and writes the gzip trailer.
                gzipSink.close()
            }
        }
    }
}
