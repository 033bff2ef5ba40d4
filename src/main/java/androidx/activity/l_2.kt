/*
 * Holds the dropped-video-frame event that a ListenerSet dispatches to AnalyticsListener, plus a
 * companion of static helpers unrelated to it. The helpers cover string concatenation, a warning
 * log, activity-level ViewModel creation extras, posting a page result to LiveData, flag
 * combining, a hash step, int-to-name and name-to-int lookups, and a ServiceLoader lookup of
 * coroutine main dispatcher factories. The helpers keep no state and need no call order.
 */
package androidx.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.text.CharFormatter
import androidx.media3.common.util.Log
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import app.conversation.LoadResult as PageResult

/**
 * Reports dropped video frames: [index] frames dropped over [value] ms, at [item].
 */
class l_2(val index: Int, val value: Long, val item: AnalyticsListener.EventTime?) : ListenerSet.Event<Any> {

    /**
     * The constructor accepts a null item, but item!! throws NullPointerException when the event
     * is dispatched.
     */
    override fun invoke(o: Any) {
        (o as AnalyticsListener).onDroppedVideoFrames(item!!, index, value)
    }

    companion object {
        @JvmStatic
        fun activityCreationExtras(fragment: Fragment, message: String?): CreationExtras {
            // requireActivity() throws IllegalStateException when the fragment is not attached.
            // The extras returned belong to the host activity, not to the fragment.
            val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
            // A null value throws NullPointerException whose message is the given message.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, message)
            return defaultViewModelCreationExtras
        }

        @JvmStatic
        fun appendChar(c: Char, buffer: StringBuffer): String {
            // The buffer is modified in place, and its whole contents are returned, not just the
            // appended text.
            buffer.append(CharFormatter.format(c))
            return buffer.toString()
        }

        @JvmStatic
        fun concatInt(s: String, i: Int): String {
            return StringBuilder(s).append(i).toString()
        }

        @JvmStatic
        fun concatIntSuffix(s: String, i: Int, s1: String?): String {
            // A null s1 is appended as the text "null".
            return StringBuilder(s).append(i).append(s1).toString()
        }

        @JvmStatic
        fun concatObject(s: String, o: Any?): String {
            return StringBuilder(s).append(o).toString()
        }

        @JvmStatic
        fun concatStrings(s: String?, s1: String?): String {
            // Kotlin's nullable plus renders null as "null", so concatStrings(null, "x") is
            // "nullx".
            return s + s1
        }

        @JvmStatic
        fun startBuilder(s: String?, s1: String?): StringBuilder {
            return StringBuilder().append(s).append(s1)
        }

        @JvmStatic
        fun noClassDefError(e: ClassNotFoundException?): Throwable {
            // initCause() returns the same error with e as its cause, and e may be null.
            return NoClassDefFoundError().initCause(e)
        }

        @JvmStatic
        fun postPageResult(i: Int, list: ArrayList<Any?>?, s: String?, liveData: MutableLiveData<Any?>) {
            // setValue() must run on the main thread, and observers see the new PageResult
            // synchronously.
            liveData.setValue(PageResult(i, list, s))
        }

        @JvmStatic
        fun logWithInt(s: String, i: Int, s1: String?) {
            // A null s1 turns into the tag "null". The message is s followed by i.
            Log.w(s1.toString(), StringBuilder(s).append(i).toString())
        }

        @JvmStatic
        fun combineFlags(i: Int, i1: Int, i2: Int): Int {
            // The three arguments are ORed together and bit 0x80 is set. Example: combineFlags(1,
            // 2, 4) is 0x87, which is 135.
            return i or i1 or i2 or 0 or 0x80
        }

        /** True for 4 and 5, false for 1 to 3; any other value throws. */
        @JvmStatic
        fun isFourOrFive(i: Int): Boolean {
            if (i == 1) {
                return false
            }
            if (i == 2) {
                return false
            }
            if (i == 3) {
                return false
            }
            if (i == 4) {
                return true
            }
            if (i != 5) {
                throw NullPointerException()
            }
            return true
        }

        @JvmStatic
        fun hashStep(s: String, i: Int, i1: Int): Int {
            // Example: "a".hashCode() is 97, so hashStep("a", 3, 2) is (97 + 3) * 2 = 200. Int
            // overflow wraps silently.
            return (s.hashCode() + i) * i1
        }

        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun mainDispatcherFactories(): Iterator<kotlinx.coroutines.internal.MainDispatcherFactory> {
            // The factories the class path registers (kotlinx's Android one) are offered; a failure is rethrown as
            // ServiceConfigurationError.
            try {
                // The ServiceLoader iterator loads providers lazily, so a provider that fails
                // while being iterated throws outside this try.
                return ServiceLoader.load(kotlinx.coroutines.internal.MainDispatcherFactory::class.java).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun alwaysFail(o: Any?, i: Int, i1: Int, i2: Int) {
            throw NullPointerException()
        }

        @JvmStatic
        fun changeName(i: Int): String {
            if (i == 1) {
                return "NONE"
            }
            if (i == 2) {
                return "ADDING"
            }
            if (i == 3) {
                return "REMOVING"
            }
            // Values other than 1 to 3 return the four-letter text "null", not a null reference.
            return "null"
        }

        @JvmStatic
        fun stepName(i: Int): String {
            if (i == 1) {
                return "INITIALIZE"
            }
            if (i == 2) {
                return "SWITCH_TO_SOURCE_SERVICE"
            }
            if (i == 3) {
                return "DECODE_DATA"
            }
            // As with changeName, values other than 1 to 3 yield the text "null".
            return "null"
        }

        @JvmStatic
        fun gradientSpreadOf(s: String?): Int {
            if (s == null) {
                throw NullPointerException("Name is null")
            }
            // The match is exact and case-sensitive: "pad" gives 1, "reflect" gives 2 and "repeat"
            // gives 3, while "Pad" throws IllegalArgumentException.
            if (s == "pad") {
                return 1
            }
            if (s == "reflect") {
                return 2
            }
            if (s != "repeat") {
                throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread." + s)
            }
            return 3
        }
    }
}
