/*
 * Turns an answer into an Observable. Answers with no layers pass straight through; the others
 * have their merged image written once, uploaded, and its object URL set on the answer. Every
 * upload fetches a fresh storage token from ApiClient, but only one OSS client is built, and it is
 * kept in ossClient.
 */
package app.answer

import android.content.Context
import app.learn.viewmodel.OssCredentialProvider
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.evtano.learn.model.StorageToken
import com.evtano.learn.model.UserAnswer
import io.reactivex.rxjava3.core.Observable
import network.ApiClient
import java.io.File

/**
 * Gets an answer ready to be reported: a handwritten answer (background and ink layers) is merged
 * into one image, uploaded to OSS with the `storage/token` credentials, and its URL stored as the
 * answer's answerUrl. Other answers pass through unchanged.
 */
object AnswerRepository {

    /** Built from the first token and then reused. */
    @JvmStatic
    var ossClient: OSSClient? = null

    @JvmStatic
    fun buildAnswer(context: Context, answer: UserAnswer): Observable<UserAnswer> {
        // Nothing is uploaded only when both layer paths are null; an answer with just one path
        // still goes through the merge.
        if (answer.bgPath == null && answer.fgPath == null) return Observable.just(answer)
        return Observable.fromCallable {
            // A non-empty file already at mergePath is reused, so resubscribing skips the merge
            // and uploads the same image again.
            if (File(answer.mergePath ?: "").length() <= 0) {
                val target = File(context.cacheDir, "paper-" + System.currentTimeMillis() + ".png")
                androidx.activity.k_2.N(answer.bgPath, answer.fgPath, target.path)
                answer.mergePath = target.path
            }
            answer.mergePath!!
        }.flatMap { uploadImage(context, it) }.map { url ->
            answer.answerUrl = url.ifBlank { null }
            answer
        }
    }

    /** Uploads a file and emits the URL of the stored object. */
    @JvmStatic
    fun uploadImage(context: Context, filePath: String): Observable<String> =
        ApiClient.api.getStorageToken().map { upload(context, filePath, it.data!!) }

    private fun upload(context: Context, filePath: String, token: StorageToken): String {
        // The first call's token sets the host and configuration, and later calls reuse the
        // client. The configuration is 15 s timeouts, 5 concurrent requests and 2 retries.
        val client = ossClient ?: OSSClient(context, token.host, OssCredentialProvider(token),
            ClientConfiguration().apply {
                connectionTimeout = 15 * 1000
                socketTimeout = 15 * 1000
                maxConcurrentRequest = 5
                maxErrorRetry = 2
            }).also { ossClient = it }
        val objectKey = token.dir + File(filePath).name
        val result = client.putObject(PutObjectRequest(token.bucket, objectKey, filePath))
        // Any status other than 200 throws, which ends the Observable with an error.
        if (result.statusCode != 200) throw RuntimeException("OSSClient upload error code=" + result.statusCode)
        val scheme = token.host.indexOf("://") + 3
        return token.host.substring(0, scheme) + token.bucket + "." + token.host.substring(scheme) + "/" + objectKey
    }
}
