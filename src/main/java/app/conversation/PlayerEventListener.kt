/*
 * Ties a media player's callbacks to a VideoFragment. While the player is playing, a 500 ms timer
 * feeds ticks through an observer stored on the fragment, and stopping or an error disposes that
 * observer. Errors are logged with a readable name for their code, and playback state 4 reports
 * the watched video through the fragment's level fragment. The fragment's subscription field is
 * the shared state, and each new timer disposes the previous one before it takes its place.
 */
package app.conversation

import l8.ErrorLogger
import app.callbacks.TaggedDispatcher
import app.learn.data.CommonConsumer
import app.util.RxUtils
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.trello.rxlifecycle4.RxLifecycle
import com.trello.rxlifecycle4.android.FragmentEvent
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Simple player event listener object
 */
internal class PlayerEventListener(private val fragment: VideoFragment) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        // Several events can arrive in one batch; each is checked by index, and any type other
        // than 7 is ignored.
        for (i in 0 until events.size()) {
            when (events.get(i)) {
                7 -> {
                    // isPlaying is read from the player at callback time, not from the event, so
                    // the branch follows the player's current state.
                    if (player.isPlaying) {
                        // Any earlier subscription is handed to DisposableHelper.dispose before a new observer
                        // replaces it, so fragment.subscription holds at most one observer.
                        fragment.subscription?.let { DisposableHelper.dispose(it) }
                        // The first tick comes 500 ms after subscribing and then every 500 ms,
                        // counting 0, 1, 2 and so on, on the computation scheduler.
                        val interval = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        // bindUntilEvent completes the stream when the fragment reaches
                        // DESTROY_VIEW, so a running timer ends with the view even if no later
                        // player event arrives.
                        val observable = RxUtils.applySchedulers(
                            Observable.wrap(interval.compose(RxLifecycle.bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY_VIEW)))
                                .subscribeOn(Schedulers.io())
                        )
                        // The observer is stored on the fragment so later callbacks and onPlayerError
                        // can hand it to DisposableHelper.dispose.
                        val observer = LambdaObserver<Long>(TaggedDispatcher(15, fragment), CommonConsumer(29), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        observable.subscribe(observer)
                        // Assigned after subscribe, so until this line the field still holds the
                        // previous, already disposed observer.
                        fragment.subscription = observer
                    } else {
                        // When the player is not playing, the current subscription is handed to
                        // DisposableHelper.dispose and is not replaced.
                        fragment.subscription?.let { DisposableHelper.dispose(it) }
                    }
                }
            }
        }
    }

    /**
     * The subscription is handed to DisposableHelper.dispose before logging, so no timer observer outlives a reported
     * error.
     */
    override fun onPlayerError(error: PlaybackException) {
        fragment.subscription?.apply { DisposableHelper.dispose(this) }
        // Known codes map to their names; any other code below 1000000 counts as invalid and any
        // from 1000000 up as custom, so 7 gives "invalid error code" and 1000005 gives "custom
        // error code".
        val errorCode = when (error.errorCode) {
            5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
            5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
            1000 -> "ERROR_CODE_UNSPECIFIED"
            1001 -> "ERROR_CODE_REMOTE_ERROR"
            1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
            1003 -> "ERROR_CODE_TIMEOUT"
            1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
            2000 -> "ERROR_CODE_IO_UNSPECIFIED"
            2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
            2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
            2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            2006 -> "ERROR_CODE_IO_NO_PERMISSION"
            2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
            2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
            3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
            3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
            3004 ->"ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
            4001 -> "ERROR_CODE_DECODER_INIT_FAILED"
            4002 -> "ERROR_CODE_DECODER_QUERY_FAILED"
            4003 -> "ERROR_CODE_DECODING_FAILED"
            4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
            4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
            6000 -> "ERROR_CODE_DRM_UNSPECIFIED"
            6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
            6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
            6003 -> "ERROR_CODE_DRM_CONTENT_ERROR"
            6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
            6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
            6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR"
            6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED"
            6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
            else -> if (error.errorCode < 1000000) {
                "invalid error code"
            } else {
                "custom error code"
            }
        }
        // The message carries both number and name, for example "onPlayerError 2001
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED".
        ErrorLogger.log(error, "onPlayerError ${error.errorCode} $errorCode")
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Only state 4 reports, and the report needs both a level fragment on the fragment and an
        // intent on its activity; if either is null, nothing happens.
        if (state == 4) {
            fragment.levelFragment?.apply {
                fragment.activity?.intent?.let { intent ->
                    reportVideoWatched(fragment.state, intent)
                }
            }
        }
    }

    // Remaining player callbacks keep the empty defaults of Player.Listener.
}
