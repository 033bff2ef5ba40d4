/*
 * Supplies a DRM provider that falls back to a dummy DRM, a decoder selector that defers to
 * MediaCodecUtil, and a listener-set event that calls each target's onEvent. The companion object
 * holds stateless helpers. Several map integer codes to names and return the text "null" for codes
 * they don't know. A visibility group converts between Android View constants and the
 * operation-state codes 1 removed, 2 visible, 3 gone and 4 invisible, which convertVisibility,
 * getEffectVisibility, applyVisibilityChange and operationStateName share. The rest build strings
 * and check values for null.
 */
package app.dispatch

import app.action.ActionTarget
import android.media.UnsupportedSchemeException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.l_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import java.util.Arrays
import java.util.UUID
import kotlin.jvm.internal.Intrinsics

/**
 * DRM and decoder providers, a listener callback, and shared string,
 * formatting and view-visibility helpers.
 */
class StringUtils() : ListenerSet.Event<ActionTarget>, ExoMediaDrm.Provider, MediaCodecSelector {

    /**
     * All three arguments are discarded, so this builds the same instance as the no-argument
     * constructor.
     */
    constructor(eventInfo: ActionTarget.EventInfo?, first: Int, second: Int) : this()

    /**
     * Never throws to the caller: any failure to create a FrameworkMediaDrm is wrapped in
     * UnsupportedDrmException, logged with the uuid, and replaced by a DummyExoMediaDrm.
     */
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            try {
                return FrameworkMediaDrm.newInstance(uuid)
            } catch (error: UnsupportedSchemeException) {
                // The reason code set here is not seen by callers, because the outer catch handles
                // this rethrow at once.
                throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, error)
            } catch (error: Exception) {
                throw UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, error)
            }
        } catch (error: UnsupportedDrmException) {
            // The caught exception is not passed to the log, so its reason and cause are dropped,
            // and the caller gets a working no-op DRM in their place.
            MediaLog.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            return DummyExoMediaDrm()
        }
    }

    /**
     * This passes straight through to MediaCodecUtil, so a DecoderQueryException from the query
     * reaches the caller unchanged.
     */
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(mimeType: String, secure: Boolean, tunneling: Boolean): List<MediaCodecInfo> =
        MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)

    /**
     * ListenerSet calls this once for each registered listener, and no event data is passed to
     * onEvent.
     */
    override fun invoke(target: ActionTarget) {
        target.onEvent()
    }

    companion object {
        /**
         * Codes 1 to 10 map to token names, for example 5 gives "NAME". Any other code, 0
         * included, gives the string "null", not a null reference.
         */
        @JvmStatic
        fun jsonTokenName(type: Int): String = when (type) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }

        /**
         * This is the inverse of unitName: "cm" gives 5 and unitName(5) gives "cm". Matching is
         * exact and case-sensitive, so "PX" throws IllegalArgumentException.
         */
        @JvmStatic
        fun unitFromString(str: String?): Int {
            if (str == null) {
                throw NullPointerException("Name is null")
            }
            return when (str) {
                "px" -> 1
                "em" -> 2
                "ex" -> 3
                "in" -> 4
                "cm" -> 5
                "mm" -> 6
                "pt" -> 7
                "pc" -> 8
                "percent" -> 9
                else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.$str")
            }
        }

        @JvmStatic
        fun unitName(unit: Int): String = when (unit) {
            1 -> "px"
            2 -> "em"
            3 -> "ex"
            4 -> "in"
            5 -> "cm"
            6 -> "mm"
            7 -> "pt"
            8 -> "pc"
            9 -> "percent"
            else -> "null"
        }

        /**
         * Codes 1 to 6 are named here, and any other code gives "null".
         */
        @JvmStatic
        fun stageName(stage: Int): String = when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }

        @JvmStatic
        fun workRequestName(type: Int): String = when (type) {
            1 -> "RUN_AS_NON_EXPEDITED_WORK_REQUEST"
            2 -> "DROP_WORK_REQUEST"
            else -> "null"
        }

        /**
         * These are the same state codes that convertVisibility produces and applyVisibilityChange
         * consumes. For example, convertVisibility(View.GONE) gives 3, which is named "GONE" here.
         */
        @JvmStatic
        fun operationStateName(state: Int): String = when (state) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }

        /** Maps a [View] visibility to its operation state (2 visible, 4 invisible, 3 gone). */
        @JvmStatic
        fun convertVisibility(visibility: Int): Int = when (visibility) {
            // View.VISIBLE is 0, View.INVISIBLE is 4 and View.GONE is 8. Any other value reaches
            // the else branch and throws.
            0 -> 2
            4 -> 4
            8 -> 3
            else -> throw IllegalArgumentException(l_2.concatInt("Unknown visibility ", visibility))
        }

        /** Applies an operation state (1 removed, 2 visible, 3 gone, 4 invisible) to [view]. */
        @JvmStatic
        fun applyVisibilityChange(finalVisibility: Int, view: View) {
            // A code outside 0 to 4 matches no branch and leaves the view unchanged.
            when (finalVisibility) {
                0 -> throw NullPointerException()

                2 -> {
                    // The message is only built when verbose FragmentManager logging is enabled.
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Setting view $view to VISIBLE",
                        )
                    }
                    view.visibility = View.VISIBLE
                }

                3 -> {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Setting view $view to GONE",
                        )
                    }
                    view.visibility = View.GONE
                }

                4 -> {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Setting view $view to INVISIBLE",
                        )
                    }
                    view.visibility = View.INVISIBLE
                }

                1 -> {
                    // A view that has no parent is left alone. A parent that is not a ViewGroup
                    // makes this cast throw ClassCastException.
                    val parent = view.parent as ViewGroup?
                    if (parent != null) {
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v(
                                "FragmentManager",
                                "SpecialEffectsController: Removing view $view from container $parent",
                            )
                        }
                        parent.removeView(view)
                    }
                }
            }
        }

        /**
         * A fully transparent view that is still VISIBLE counts as invisible and returns 4. That
         * value is both View.INVISIBLE and the invisible state code. Other views go through
         * convertVisibility, so GONE gives 3.
         */
        @JvmStatic
        fun getEffectVisibility(view: View): Int = if (view.alpha == 0.0f && view.visibility == View.VISIBLE) {
            View.INVISIBLE
        } else {
            convertVisibility(view.visibility)
        }

        /**
         * Only the second manager is used, and owner has no effect on the result.
         */
        @JvmStatic
        fun newTransaction(owner: FragmentManager, fragmentManager: FragmentManager): FragmentTransaction =
            fragmentManager.beginTransaction()

        @JvmStatic
        fun activityViewModelFactory(fragment: Fragment, expression: String?): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
            // If the factory is null, this throws NullPointerException with expression in the
            // message.
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, expression)
            return defaultViewModelProviderFactory
        }

        /**
         * A null fragment or suffix is appended as "null", so ("Fragment ", null, " gone") gives
         * "Fragment null gone".
         */
        @JvmStatic
        fun fragmentMessage(prefix: String, fragment: Fragment?, suffix: String?): String =
            StringBuilder(prefix).append(fragment).append(suffix).toString()

        @JvmStatic
        fun concat(prefix: String, suffix: String?): String =
            StringBuilder(prefix).append(suffix).toString()

        /**
         * This changes the caller's builder, so repeated calls accumulate. A builder holding "a",
         * with text "b" and separator ',', returns "ab,".
         */
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, text: String?, separator: Char): String {
            builder.append(text)
            builder.append(separator)
            return builder.toString()
        }

        /**
         * error is only null-checked, and the returned trace always comes from cause.
         */
        @JvmStatic
        fun stackTraceMessage(error: Throwable?, expression: String?, cause: Throwable, parameterName: String?): String {
            Intrinsics.checkNotNullExpressionValue(error, expression)
            val text = cause.stackTraceToString()
            Intrinsics.checkNotNullParameter(text, parameterName)
            return text
        }

        /** Formats with the first [count] entries of [args]. */
        @JvmStatic
        fun formatArgs(args: Array<Any?>, count: Int, format: String, expression: String?): String {
            // Arrays.copyOf cuts args down to count, or pads it with nulls that %s prints as
            // "null". A negative count throws NegativeArraySizeException.
            val text = String.format(format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(text, expression)
            return text
        }

        /**
         * This returns the builder, not a String, so the caller can keep appending before calling
         * toString.
         */
        @JvmStatic
        fun builderWithInt(prefix: String, value: Int, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun builderWithTwoInts(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

        /**
         * The value is shifted to origin, scaled, then offset. For example, value 10, origin 4,
         * scale 2 and offset 1 give (10 − 4) × 2 + 1 = 13.
         */
        @JvmStatic
        fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
            (value - origin) * scale + offset

        /** Always throws a [NullPointerException]. */
        @JvmStatic
        fun throwNullPointer(first: Int, second: Int, type: Class<*>?) {
            throw NullPointerException()
        }

        /** Throws a [ClassCastException] unless [value] is null. */
        @JvmStatic
        fun requireNull(value: Any?) {
            if (value != null) {
                throw ClassCastException()
            }
        }
    }
}
