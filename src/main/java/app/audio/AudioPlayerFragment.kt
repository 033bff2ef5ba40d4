/*
 * Plays cached audio files through one MediaPlayer, downloads a url into a cache file first when
 * that file is missing, and reports state to registered listeners. playAudio chooses the path: a
 * cached file of a new url goes to prepareAndPlay, the current url toggles between pause and
 * start, and an uncached url runs an Rx download chain on the io scheduler whose results go to an
 * AudioFileReadyCallback. While audio plays, startPlayback runs a 100 ms ticker held in
 * playbackTask, which pausePlayback and notifyPlaybackCompleted dispose. rangeStart and rangeEnd
 * limit playback to a slice, and notifyProgress reports positions relative to that slice.
 */
package app.audio

import android.media.MediaPlayer
import android.media.PlaybackParams
import app.audio.PlayerCallbacks as ActionDispatcher
import app.audio.PlayerCallbacks as CallbackDispatcher
import app.account.MultiCallback
import app.action.SelectorCallback
import app.audio.PlayerCallbacks as SwitchCallback
import app.audio.PlayerCallbacks as TaggedDispatcher
import com.blankj.utilcode.util.EncodeUtils as Base64Codec
import l8.ErrorLogger
import app.media.MediaErrorHandler
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate as DeferredSource
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach as ObservableDoOnNext
import io.reactivex.rxjava3.core.Scheduler
import app.rx.SchedulingTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.util.AppState
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.conversation.BaseFragment
import app.audio.AudioDownload as QuizAnswerListener
import app.util.RxUtils as NumberFormatter

class AudioPlayerFragment : BaseFragment(), AudioPlayer {

    /**
     * The single player; prepareAndPlay releases it and builds a new one for each newly prepared
     * file.
     */
    var player: MediaPlayer? = null

    /**
     * Set by pause() to whether the player was playing; resume() restarts only when it is true,
     * and prepareAndPlay and notifyPlaybackCompleted reset it to null.
     */
    var wasPlayingBeforePause: Boolean? = null

    /**
     * Receives pause, progress, completion and error calls; onDestroy empties it last.
     */
    val listeners: ArrayList<AudioPlayer.Listener> by AppState.lazyOf(ArrayListFactory)

    /**
     * Start of the playback slice in ms; seeks and reported positions are offset by it.
     */
    var rangeStart: Int = 0


    /**
     * End of the slice in ms; 0 or less means no end, so progress uses the player's duration and
     * no range seek is done.
     */
    var rangeEnd: Int = 0

    /**
     * Holds the download subscriptions so onDestroy can dispose all of them at once.
     */
    val disposables: DisposableBag = DisposableBag()

    /**
     * While a url is in this set, playAudio ignores it; playAudio reads the set under a lock on
     * this fragment.
     */
    val downloadingUrls: HashSet<String> by AppState.lazyOf(HashSetFactory)

    /**
     * The current progress ticker, disposed before a new one starts and on pause or completion.
     */
    var playbackTask: CallbackObserver<*>? = null

    /**
     * Url of the audio being prepared or downloaded; playAudio compares it to choose between
     * toggling and preparing, and error reports use it.
     */
    var currentUrl: String? = null

    fun playAudio(
        startPos: Int,
        endPos: Int,
        url: String,
        playOnPrepared: Boolean
    ) {
        // The range is stored before the download check, so even a call that returns early changes
        // the slice for the next toggle.
        this.rangeStart = startPos
        this.rangeEnd = endPos

        val isDownloading: Boolean
        synchronized(this) {
            isDownloading = downloadingUrls.contains(url)
        }

        if (isDownloading) {
            return
        }

        val audioFile: File = getAudioCacheFile(url)
        if (audioFile.exists()) {
            // A cached file of another url is prepared afresh; the same url toggles, and with no
            // player yet nothing happens.
            if (currentUrl != url) {
                prepareAndPlay(url, playOnPrepared, audioFile.path)
            } else {
                val p: MediaPlayer? = player
                if (p != null) {
                    if (p.isPlaying) {
                        pausePlayback()
                    } else {
                        // Example: with range 2000..5000 and the player paused at 7000 ms,
                        // playback seeks back to 2000 before starting; paused at 3000, it resumes
                        // in place.
                        if (rangeEnd > 0) {
                            val position: Int? = player?.currentPosition
                            if (!(position != null && position in rangeStart..rangeEnd)) {
                                p.seekTo(rangeStart)
                            }
                        }
                        startPlayback()
                    }
                }
            }
        } else {
            // The url is recorded before the download starts, so a later call for it with the file
            // now cached toggles instead of preparing.
            currentUrl = url
            val targetFile: File = getAudioCacheFile(url)
            // The temp file is held in a Ref so the download source and the dispose action at the
            // end of the chain share the same file object.
            val tempFile: Ref.ObjectRef<File> = Ref.ObjectRef()
            tempFile.element = File(targetFile.path + "-temp")

            val source = DeferredSource(
                QuizAnswerListener(
                    tempFile, url, targetFile, 0
                )
            )
            // Attaches the url-bound onSubscribe hook; the dispose action stays empty here.
            val withSubscribe =
                ObservableDoOnLifecycle(source, SwitchCallback(19, this, url), Functions.EMPTY_ACTION)
            // An ObservableDoOnEach stage whose onNext is the url-bound hook.
            val withNext = ObservableDoOnNext(
                withSubscribe, ActionDispatcher(14, this, url), Functions.emptyConsumer(), Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
            // A second ObservableDoOnEach stage whose only non-empty callback is the onError hook.
            val withError = ObservableDoOnNext(
                withNext, Functions.emptyConsumer(), SelectorCallback(13, this, url), Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
            // The outer stage adds a dispose action holding the temp file, and subscribeOn moves
            // the whole chain onto the io scheduler before decorate wraps it.
            val pipeline: Observable<*> =
                NumberFormatter.decorate(
                    ObservableDoOnLifecycle(withError, Functions.emptyConsumer(), MultiCallback(6, tempFile))
                        .subscribeOn(Schedulers.io())
                )
            // Each emission goes to AudioFileReadyCallback with the url and the playOnPrepared
            // flag; errors go to MediaErrorHandler.
            val callback: CallbackObserver<Any> =
                CallbackObserver(AudioFileReadyCallback(this, url, playOnPrepared),
                    MediaErrorHandler(25), Functions.EMPTY_ACTION, Functions.emptyConsumer())


            pipeline.subscribe(callback)

            // Kept in the bag so onDestroy disposes a download that has not finished.
            disposables.add(callback)
        }
    }

    /**
     * @param position 相对开始位置的偏移量
     */
    override fun seekBy(position: Int) {
        val p: MediaPlayer? = player
        // Example: rangeStart 2000 and position 500 seek to 2500 ms; without a player nothing
        // happens.
        p?.seekTo(rangeStart + position)
    }

    override fun pause() {
        // Records null when there is no player, which resume treats like not playing.
        wasPlayingBeforePause = player?.isPlaying
        pausePlayback()
    }

    override fun stop() {
        if (player != null) {
            try {
                // Rewinds to the slice start instead of stopping the player, so it can start again
                // without a new prepare; a failure is reported with currentUrl when one is set.
                this.player?.apply {
                    pause()
                    seekTo(rangeStart)
                }
            } catch (e: Exception) {
                currentUrl?.let { url ->
                    reportPlayError(url, e.toString())
                }
            }
        }

        // Runs whether or not a player exists, so listeners hear completion after every stop.
        notifyPlaybackCompleted()
    }

    override fun play(url: String, playOnPrepared: Boolean) {
        // NO_OFFSET for both ends makes rangeEnd 0, which plays the whole file.
        playAudio(NO_OFFSET, NO_OFFSET, url, playOnPrepared)
    }

    override fun setSpeed(speed: Float) {
        val p: MediaPlayer? = player
        if (p != null) {
            var speedFloat: Float = speed
            // Reads the player's current params and changes only the speed, keeping the other
            // settings.
            val params: PlaybackParams = p.getPlaybackParams()
            params.setSpeed(speedFloat)
            p.setPlaybackParams(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Downloads are disposed and the set emptied first, then stop notifies listeners, then the
        // player is released; listeners are cleared last so they still get the completion sent by
        // stop.
        disposables.clear()
        downloadingUrls.clear()
        stop()
        player?.apply {
            release()
        }
        listeners.clear()
    }

    override fun onPause() {
        super.onPause()
        // Unlike pause(), this leaves wasPlayingBeforePause unchanged.
        pausePlayback()
    }

    override fun resume() {
        if (wasPlayingBeforePause == true) {
            startPlayback()
        }
    }

    fun startPlayback() {
        // Disposes the previous ticker so at most one progress subscription runs.
        if (playbackTask != null) {
            DisposableHelper.dispose(playbackTask!!)
        }
        try {
            val p: MediaPlayer? = player
            if (p != null) {
                if (!p.isPlaying) {
                    p.start()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "onStartAudio")
            currentUrl?.let { url -> reportPlayError(url, e.toString()) }

            // Returns before the ticker is built, so a failed start emits no progress.
            return
        }

        // Ticks at once and then every 100 ms on the computation scheduler.
        val timer: Observable<Long> =
            Observable.interval(0, 100, TimeUnit.MILLISECONDS, Schedulers.computation())
        val mainStage: Scheduler = AndroidSchedulers.mainThread()
        val progressPipeline: Observable<*> =
            NumberFormatter.decorate(
                Observable.wrap(
                    SchedulingTransformer.create(
                        Schedulers.computation(),
                        mainStage
                    ).transform(timer)
                ).subscribeOn(Schedulers.io()))

        // Each tick goes to MultiCallback(5, this) and errors to TaggedDispatcher(27, this);
        // CallbackDispatcher(3, this) is the onSubscribe hook.
        val task: CallbackObserver<Any> =
            CallbackObserver(MultiCallback(5, this), TaggedDispatcher(27, this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        ObservableDoOnLifecycle(progressPipeline, CallbackDispatcher(3, this), Functions.EMPTY_ACTION)
            .subscribe(task)
        playbackTask = task
    }

    fun prepareAndPlay(
        url: String,
        startImmediately: Boolean,
        path: String
    ) {
        currentUrl = url
        // Clears the pause memory so resume does nothing for the new file until pause is called.
        this.wasPlayingBeforePause = null

        // The old player is released here, but this.player still refers to it until the new one is
        // stored at the end.
        this.player?.release()

        val newPlayer: MediaPlayer = MediaPlayer()

        // startImmediately reaches only the completion listener.
        newPlayer.setOnCompletionListener(
            PlaybackCompletionListener(
                startImmediately,
                this, newPlayer
            )
        )

        newPlayer.setOnPreparedListener(PreparedListener(this, newPlayer))

        newPlayer.setOnSeekCompleteListener(SeekCompleteListener(this,
                                                                 newPlayer))

        newPlayer.setOnErrorListener(
            PlaybackErrorListener(
                this,
                url
            )
        )
        // prepare() runs synchronously; a failure is reported, and the new player is stored either
        // way.
        try {
            newPlayer.setDataSource(path)
            newPlayer.prepare()
        } catch (e: Exception) {
            reportPlayError(url, e.toString())
        }

        this.player = newPlayer
    }

    fun getAudioCacheFile(url: String): File {
        // requireContext throws when the fragment is not attached.
        val cacheDir: File? = requireContext().externalCacheDir
        // The name is "audio-" plus the url's hashCode, which may be negative, giving a name such
        // as "audio--42".
        val hash: String = "audio-" + url.hashCode()
        return File(cacheDir, hash)
    }

    fun reportPlayError(url: String, error: String) {
        // The report is the error text, then the url, the Base64 MD5 of the cached file or "file
        // not exists", then the player's session id, metrics and track infos, each part ending in
        // ';'.
        val sb: StringBuilder = StringBuilder(error)
        sb.append("\nurl=").append(url).append(";")

        val file: File = getAudioCacheFile(url)

        if (file.exists()) {
            sb.append("md5=")
            var digest: ByteArray? = null
            var fileInputStream: FileInputStream? = null

            try {
                fileInputStream = FileInputStream(file)

                val md: MessageDigest = MessageDigest.getInstance("MD5")
                val digestInputStream: DigestInputStream = DigestInputStream(fileInputStream, md)

                // The file is read in 256 KiB chunks only to feed the digest; read returns -1 at
                // end of file, which ends the loop.
                val buffer: ByteArray = ByteArray(1024 * 256)
                while (true) {
                    if (digestInputStream.read(buffer) > 0) {
                        continue
                    } else {
                        break
                    }
                }

                digest = digestInputStream.messageDigest.digest()
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e1: NoSuchAlgorithmException) {
                e1.printStackTrace()
            } finally {
                try {
                    fileInputStream?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }

            sb.append(Base64Codec.base64Encode2String(digest)).append(';')
        } else {
            sb.append("file not exists;")
        }

        // A failing player query appends its message and ends the player section of the report.
        try {
            val p: MediaPlayer? = player
            if (p != null) {
                sb.append("audioSessionId=").append(p.audioSessionId).append(';')
                sb.append("metrics=").append(p.metrics).append(';')

                val trackInfos: Array<MediaPlayer.TrackInfo> = p.trackInfo
                for (info: MediaPlayer.TrackInfo? in trackInfos) {
                    sb.append("trackInfo=").append(info).append(';')
                }
            }
        } catch (e: Exception) {
            sb.append(e.message)
        }

        ErrorLogger.error("PlayError:$sb")

        val error1: Exception = Exception(sb.toString())

        // Listeners get the same exception that is then posted to CrashReport.
        for (listener: AudioPlayer.Listener in listeners) {
            listener.onPlayError(url, error1)
        }

        CrashReport.postCatchedException(error1)
    }

    fun notifyPlaybackCompleted() {
        // Stops the ticker and sends a final progress: with range 2000..5000 it passes (2000,
        // 3000), which notifyProgress turns into position 0 of 3000; without an end it passes 0
        // and the player's duration.
        playbackTask?.let { DisposableHelper.dispose(it) }
        val start: Int = rangeStart
        if (rangeEnd > 0) {
            notifyProgress(rangeStart, rangeEnd - start)
        } else {
            val curPlayer: MediaPlayer? = this.player
            if (curPlayer != null) {
                notifyProgress(0, curPlayer.duration)
            }
        }

        for (listener: AudioPlayer.Listener in listeners) {
            listener.onCompleted()
        }
        this.wasPlayingBeforePause = null
    }

    fun pausePlayback() {
        val currentPlayer: MediaPlayer? = this.player
        if (currentPlayer != null) {
            // pause() is called only while the player is playing.
            if (currentPlayer.isPlaying) {
                currentPlayer.pause()
            }
        }

        // Listeners get onPaused even when nothing was playing.
        playbackTask?.let { DisposableHelper.dispose(it) }

        for (listener: AudioPlayer.Listener in listeners) {
            listener.onPaused()
        }
    }

    fun notifyProgress(pos: Int, duration: Int) {
        var mDuration: Int = duration
        // Example: pos 3500 with range 2000..5000 gives (1500, 3000); with rangeEnd 0 the duration
        // passes through unchanged and only rangeStart is subtracted.
        var mPos: Int = pos - rangeStart
        if (rangeEnd > 0) {
            mDuration = rangeEnd - rangeStart
        }
        for (listener: AudioPlayer.Listener in listeners) {
            listener.onProgress(mPos, mDuration)
        }
    }

    /** Plays [url] from [startPos] to [endPos] ms (both 0: the whole file). */
    fun play(startPos: Int, endPos: Int, url: String, playOnPrepared: Boolean) =
        playAudio(startPos, endPos, url, playOnPrepared)

    /** Plays the whole of [url], downloading it first when it is not cached. */
    fun prepareAndPlay(url: String, startImmediately: Boolean) = play(url, startImmediately)

    /** The url of the audio the player holds (null before the first play). */
    val currentAudio: String? get() = currentUrl

    /** A playback error of [url]: reported and told to the listeners. */
    fun onAudioError(url: String, error: String) = reportPlayError(url, error)

    companion object {

        // As both slice ends it means the whole file.
        const val NO_OFFSET: Int = 0

    }

    /**
     * Supplies the empty set for the downloadingUrls delegate.
     */
    object HashSetFactory : () -> HashSet<String> {
        override fun invoke(): HashSet<String> {
            return HashSet()
        }

    }

    /**
     * Supplies the empty list for the listeners delegate.
     */
    object ArrayListFactory : () -> ArrayList<AudioPlayer.Listener> {
        override fun invoke(): ArrayList<AudioPlayer.Listener> {
            return ArrayList()
        }

    }

}
