package app.conversation

import app.support.logException
import r9.b_2
import java.util.concurrent.TimeUnit

/**
 * Simple player event listener object
 */
internal class PlayerEventListener(private val fragment: VideoFragment) : c1.e0_2.c_2 {
    /**
     * Only event code 7 is acted on; every other code reported in events is ignored.
     */
    override fun Z(player: c1.e0_2, events: c1.e0_2.b_2) {
        for (i in 0 until events.a.b()) {
            when (events.a.a(i)) {
                7 -> {
                    if (player.isPlaying) {
                        // Any earlier subscription is handed to b_2.a before a new observer
                        // replaces it, so fragment.subscription holds at most one observer.
                        fragment.subscription?.let { b_2.a(it) }
                        val interval = m9.h_2.g(500L, 500L, TimeUnit.MILLISECONDS, ga.a_2.a)
                        val observable = ab.a_2.j(
                            m9.h_2.o(e9.d_2.a(fragment.lifecycleEvents, f9.c_2.b).a(interval))
                                .m(ga.a_2.b)
                        )
                        // The observer is stored on the fragment so later callbacks and g0 can
                        // hand it to b_2.a.
                        val observer = u9.f_2(i1.q_2(15, fragment), c1.e(29), s9.a_2.c)
                        observable.c(observer)
                        fragment.subscription = observer
                    } else {
                        // When the player is not playing, the current subscription is handed to
                        // b_2.a and is not replaced.
                        fragment.subscription?.let { b_2.a(it) }
                    }
                }
            }
        }
    }

    /**
     * The subscription is handed to b_2.a before logging, so no timer observer outlives a reported
     * error.
     */
    override fun g0(error: i1.k_2) {
        fragment.subscription?.apply { b_2.a(this) }
        // Codes not listed fall into two buckets: below 1000000 gives "invalid error code", as for
        // 7, and 1000000 or more gives "custom error code", as for 1000001.
        val errorCode = when (error.a) {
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
            else -> if (error.a < 1000000) {
                "invalid error code"
            } else {
                "custom error code"
            }
        }
        // The raw code is logged next to its name, for example "onPlayerError 2001
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED".
        error.logException("onPlayerError ${error.a} $errorCode")
    }

    override fun M(state: Int) {
        // State 4 reports the video as watched, but only when the fragment has a levelFragment and
        // the hosting activity still has an intent; otherwise nothing happens.
        if (state == 4) {
            fragment.levelFragment?.apply {
                fragment.activity?.intent?.let { intent ->
                    reportVideoWatched(fragment.state, intent)
                }
            }
        }
    }

    // Remaining player callbacks are ignored
    override fun f() {}
    override fun l0(params: c1.m0_2?) {}
    override fun j0(trackGroups: c1.u_2?, reason: Int) {}
    override fun r(y: c1.y_2?) {}
    override fun c(n0: c1.n0_2?) {}
    override fun a0(list: List<*>?) {}
    override fun Y(index: Int) {}
    override fun R(w: c1.w_2?) {}
    override fun q(value: Boolean) {}
    override fun p(b: e1.b_2?) {}
    override fun P(l0: c1.l0_2?) {}
    override fun O(value: Boolean) {}
    override fun I(error: i1.k_2?) {}
    override fun U(index: Int, flag: Boolean) {}
    override fun m() {}
    override fun e0(index: Int, flag: Boolean) {}
    override fun H(value: Boolean) {}
    override fun G(a: c1.e0_2.a_2?) {}
    override fun z(index: Int) {}
    override fun J(index: Int, flag: Boolean) {}
    override fun i0(width: Int, height: Int) {}
    override fun V(index: Int) {}
    override fun o() {}
    override fun D(o: c1.o_2?) {}
    override fun u() {}
    override fun L(d0: c1.d0_2?) {}
    override fun o0(value: Boolean) {}
    override fun W(index: Int, oldPositionInfo: c1.e0_2.d_2?, newPositionInfo: c1.e0_2.d_2?) {}
}
