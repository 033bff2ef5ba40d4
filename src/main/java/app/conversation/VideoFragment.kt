/*
 * Plays one video described by the host activity's intent: ARG_URL, a start position from
 * ARG_START and an end position from ARG_END. An http URL becomes a local file when a cached copy
 * exists, otherwise a loopback URL on the proxy when proxy.c() is true, otherwise stays as it is.
 * Any other URL is used unchanged. The result is loaded into the lazily built ExoPlayer, which is
 * attached to the controller view. The player is stopped in onStop and released only in onDestroy,
 * while the proxy and the subscription end with the view.
 */
package app.conversation

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.media3.ui.PlayerView
import levels.LevelFragment
import ui.richtext.ViewClickUtils
import app.viewbinding.PlayerBinding
import com.evtano.learn.App
import com.evtano.learn.R
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.disposables.DisposableHelper

class VideoFragment : BaseFragment(R.layout.fragment_video) {
    private var binding: PlayerBinding? = null

    /**
     * The player is built lazily on first use; build() checks and then sets the builder flag, so
     * the builder is used only once.
     */
    val player: ExoPlayer by lazy {
        val builder = ExoPlayer.Builder(requireContext())
        builder.build()
    }

    var subscription: LambdaObserver<*>? = null

    /** The caching proxy this view plays through, stopped with the view. */
    private var proxyServer: v5.f_2? = null

    /**
     * Both are read from the intent on each view creation and default to 0 when the extra is
     * absent.
     */
    var startPosition = 0L
    var endPosition = 0L

    var state = 0
    var levelFragment: LevelFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view is itself the PlayerView and fills both fields of the binding.
        binding = PlayerBinding(
            view as PlayerView,
            view
        )

        activity?.intent?.also { intent ->
            startPosition = intent.getLongExtra("ARG_START", 0L)
            endPosition = intent.getLongExtra("ARG_END", 0L)

            var url = intent.getStringExtra("ARG_URL")?.let { videoUrl ->
                if (videoUrl.startsWith("http")) {
                    val context = App.getInstance()
                    val sourceInfoStorage = y5.a_2(context)

                    // Default cache location; the external one is created here when storage is mounted
                    var storageState = ""
                    try {
                        // If reading the state throws NullPointerException the state stays empty,
                        // so the external directory is skipped.
                        storageState = Environment.getExternalStorageState()
                    } catch (e: NullPointerException) {
                    }
                    val storageLogger = v5.q_2.a
                    var defaultCacheDir: File? = null
                    if ("mounted" == storageState) {
                        val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
                        defaultCacheDir = File(File(dataDir, context.packageName), "cache")
                        // An external directory that is missing and cannot be created is logged
                        // and replaced by context.cacheDir.
                        if (!defaultCacheDir.exists() && !defaultCacheDir.mkdirs()) {
                            storageLogger.e("Unable to create external cache directory")
                            defaultCacheDir = null
                        }
                    }
                    if (defaultCacheDir == null) {
                        defaultCacheDir = context.cacheDir
                    }
                    if (defaultCacheDir == null) {
                        val path = "/data/data/" + context.packageName + "/cache/"
                        storageLogger.e("Can't define system cache directory! '$path%s' will be used.")
                        defaultCacheDir = File(path)
                    }
                    File(defaultCacheDir, "video-cache")
                    w5.e(536870912L)

                    val fileNameGenerator = com.google.gson.internal.d_2(5)
                    val headerInjector = o1.k_2()
                    // The cache root handed to the proxy is the app's external cache directory,
                    // not defaultCacheDir.
                    val cacheDir = App.getInstance().externalCacheDir!!
                    val proxy = v5.f_2(
                        v5.c_2(
                            cacheDir,
                            fileNameGenerator,
                            w5.e(1073741824L),
                            sourceInfoStorage,
                            headerInjector
                        )
                    )
                    proxyServer = proxy
                    var videoUri: String = videoUrl
                    val proxyConfig = proxy.g
                    val cacheRoot = proxyConfig.a
                    // The file name comes from the full URL through d_2.c, and a hit plays the
                    // local file directly without going through the proxy.
                    if (File(cacheRoot, com.google.gson.internal.d_2.c(videoUrl)).exists()) {
                        val cacheFile = File(
                            proxyConfig.a, com.google.gson.internal.d_2.c(videoUrl)
                        )
                        try {
                            val diskUsage = proxyConfig.c as w5.d_2
                            diskUsage.a.submit(diskUsage.a_2(cacheFile))
                        } catch (e: IOException) {
                            v5.f_2.i.b(
                                "Error touching file $cacheFile",
                                e
                            )
                        }
                        videoUri = Uri.fromFile(cacheFile).toString()
                    } else if (proxy.c()) {
                        val encodedUrl = try {
                            URLEncoder.encode(videoUrl, "utf-8")
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException("Error encoding url", e)
                        }
                        videoUri = String.format(
                            Locale.US, "http://%s:%d/%s",
                            "127.0.0.1", proxy.e, encodedUrl
                        )
                    }
                    videoUri
                } else {
                    videoUrl
                }
            }
            // Without ARG_URL the controller and player are left unconfigured.
            if (url != null) {
                binding?.controller?.apply {
                    setControllerAutoShow(false)
                    hideController()
                    ViewClickUtils.setOnClick(this, VideoControlsClickListener(this@VideoFragment))
                    with(this@VideoFragment.player) {
                        val mediaItemBuilder = MediaItem.Builder()
                        mediaItemBuilder.setUri(url?.let { Uri.parse(it) })
                        setMediaItem(mediaItemBuilder.build())
                        // Repeat mode 0 is Player.REPEAT_MODE_OFF, and playback starts by itself
                        // once prepared.
                        setRepeatMode(0)
                        setPlayWhenReady(true)
                        addListener(PlayerEventListener(this@VideoFragment))
                        // The seek is set before prepare, so playback begins at startPosition, and
                        // 0 starts from the beginning.
                        if (startPosition > 0) {
                            seekTo(startPosition)
                        }
                        prepare()
                    }
                    setPlayer(this@VideoFragment.player)
                }
            }

            if (intent.getSerializableExtra("ARG_OBJECT") != null) {
                // Added with container id 0, so the LevelFragment gets no view container; a new
                // one is added on each view creation while ARG_OBJECT is present.
                with(LevelFragment()) {
                    this@VideoFragment.childFragmentManager.beginTransaction()
                        .add(0, this, "level")
                        .commit()
                    levelFragment = this
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Disposes the subscription if one was assigned and shuts the proxy down, so the next view
        // creation builds a fresh proxy.
        subscription?.also { DisposableHelper.dispose(it) }
        proxyServer?.shutdown()
        proxyServer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player outlives the view, so it is released only here, and onStop merely stops it.
        player.release()
    }

    override fun onStop() {
        super.onStop()
        player.stop()
    }

    companion object {
        const val FLAG_DEFAULT = 0
    }
}
