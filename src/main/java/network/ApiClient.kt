/*
 * Keeps one Retrofit service per base URL and reads the settings again on each access, so a
 * changed setting takes effect on the next use of service. An application interceptor stamps
 * headers and rewrites web-host URLs on every request. errorMessage turns a failure into the text
 * to show.
 */
package network

import app.auth.AuthStore
import app.util.KeyValueStore
import com.evtano.learn.api.ApiResponse
import com.evtano.learn.api.ApiService
import com.evtano.learn.api.GzipRequestInterceptor
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's API client: Retrofit with Gson and RxJava 3 over OkHttp. Every call carries the
 * `client_id` header and, once signed in, `Authorization: Bearer <token>`; request bodies go out
 * gzip-compressed.
 *
 * The base URL is a setting: the system property [BASE_URL_KEY], else the KeyValueStore entry of
 * that key, else [DEFAULT_BASE_URL] (the backend stand-in on this machine). The web hosts the app
 * names (its pages, the update check and its download) are served from the root URL of the
 * [WEB_ROOT_KEY] setting when it is set (see [webUrl]).
 */
object ApiClient {
    const val BASE_URL_KEY = "api_base_url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/"
    const val CLIENT_ID = "1"
    const val WEB_ROOT_KEY = "web_root_url"
    private val WEB_HOSTS = listOf("studyapp.example", "appinfo.example", "xcxwo.com")

    /**
     * Holds the base URL the cached service was built with, paired with that service; it is read
     * and replaced only inside the synchronized getter.
     */
    private var built: Pair<String, ApiService>? = null

    /** The API's base URL, ending with "/". */
    @JvmStatic
    fun baseUrl(): String {
        // The system property wins over the stored entry, and an empty stored entry counts as
        // unset.
        val url = System.getProperty(BASE_URL_KEY)
            ?: KeyValueStore.getInstance().getString(BASE_URL_KEY).ifEmpty { null }
            ?: DEFAULT_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    val baseUrl: String
        get() = baseUrl()

    /** [url] on the [WEB_ROOT_KEY] setting's root when it is set and url names a web host of the app, else url. */
    @JvmStatic
    fun webUrl(url: String): String {
        val root = System.getProperty(WEB_ROOT_KEY)
            ?: KeyValueStore.getInstance().getString(WEB_ROOT_KEY).ifEmpty { null }
            ?: return url
        val parsed = url.toHttpUrlOrNull() ?: return url
        // Matches the host itself or any subdomain, e.g. m.studyapp.example; other hosts and
        // unparsable URLs pass through unchanged.
        if (WEB_HOSTS.none { parsed.host == it || parsed.host.endsWith(".$it") }) return url
        return root.removeSuffix("/") + parsed.encodedPath + (parsed.encodedQuery?.let { "?$it" } ?: "")
    }

    /** The signed-in user's access token, or null. */
    @JvmStatic
    var token: String?
        get() = AuthStore.token
        set(value) {
            AuthStore.token = value
        }

    /** The API, built again when the base URL setting changes. */
    @JvmStatic
    val service: ApiService
        /**
         * Synchronized, so concurrent first calls build only one service. The URL is read on every
         * access, and a mismatch replaces the cached pair.
         */
        @Synchronized get() {
            val url = baseUrl()
            built?.let { if (it.first == url) return it.second }
            return create(url).also { built = url to it }
        }

    @JvmStatic
    val api: ApiService
        get() = service

    @JvmStatic
    val apiService: ApiService
        get() = service

    private fun create(url: String): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("client_id", CLIENT_ID)
                    .url(webUrl(chain.request().url.toString()))
                // The token is read on each request, so signing in or out after the service was
                // built needs no rebuild.
                token?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .addInterceptor(GzipRequestInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * The message to show for a failed call: the server's meta.message for an HTTP error, else the
     * exception's own message. The error body is only peeked at, so a caller can still read it.
     */
    @JvmStatic
    fun errorMessage(e: Throwable): String {
        if (e is HttpException) {
            val message = try {
                // peek reads a copy of the buffered body without consuming it; any read or parse
                // failure gives null, and the message falls back below.
                e.response()?.errorBody()?.source()?.peek()?.readUtf8()
                    ?.let { Gson().fromJson(it, ApiResponse::class.java)?.meta?.message }
            } catch (ex: Exception) {
                null
            }
            // A missing or empty server message also falls back, e.g. an HTTP 500 with a body that
            // isn't JSON gives the exception's message.
            if (!message.isNullOrEmpty()) return message
        }
        // toString covers exceptions without a message, so at least the class name is shown.
        return e.message ?: e.toString()
    }
}
