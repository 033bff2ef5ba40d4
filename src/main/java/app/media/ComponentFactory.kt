/*
 * Gathers several unrelated callback implementations into one class; the integer type, fixed at
 * construction, picks which branch accept and fromBundle take. accept handles single items: it
 * notifies or releases media DRM objects, logs throwables under fixed labels, copies ids through
 * an outline tree, or stores a list response in LearnStore. apply parses a config value as
 * SkipWord JSON, stores it in LearnStore and wraps it in an Observable. fromBundle rebuilds media
 * objects such as ad groups, media items, ratings, track groups, cues and track selector
 * parameters from Bundle fields. The remaining methods ignore type: they supply an MP3 extractor
 * or a MIDI extractor constructor loaded by name, score codecs by name, and report a timeout error
 * to a player listener.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.media

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout

import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Config
import com.evtano.learn.model.Outline
import com.evtano.learn.model.SkipWord
import app.util.AppState as LearnStore
import androidx.media3.exoplayer.drm.DrmSessionEventListener as DrmEventListener
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import l8.ErrorLogger
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.BundleCollectionUtil as BundleableUtil
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.common.util.Consumer as MediaConsumer
import androidx.media3.extractor.mp3.Mp3Extractor as StreamExtractor
import io.reactivex.rxjava3.core.Observable
import androidx.media3.exoplayer.source.MediaSourceEventListener as SourceEventListener
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PercentageRating
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.StarRating
import androidx.media3.common.ThumbRating
import androidx.media3.common.TrackGroup

import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Locale

// One instance serves many callbacks; [type] selects the behaviour of each entry point.
class ComponentFactory(@JvmField val type: Int) :
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    MediaConsumer<Any>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    ExtractorsFactory,
    Consumer<Any>,
    Function<Any?, Any> {
    /**
     * Builds a new array holding one new StreamExtractor on each call, so callers never share an
     * extractor instance.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(StreamExtractor())
    }

    /**
     * Each branch casts o to the type it expects, so an item of another type throws
     * ClassCastException instead of being skipped.
     */
    override fun accept(o: Any) {
        when (type) {
            // Tells the dispatcher's listeners that DRM keys were loaded.
            12 -> {
                (o as DrmEventListener.EventDispatcher).drmKeysLoaded()
            }
            // Releases the DRM session reference held by the shared sample metadata.
            14 -> {
                (o as androidx.media3.exoplayer.source.SampleQueue.SharedSampleMetadata).drmSessionReference.release()
            }
            // Types 20, 21, 23 and 24 all log through ErrorLogger, each under its own fixed label,
            // so log entries can be told apart by that label.
            20 -> {
                ErrorLogger.log(o as Throwable, "checkUpdate")
            }
            21 -> {
                ErrorLogger.log(o as Throwable, "timer")
            }
            22 -> {
                // Only casts: a Throwable passes without being logged, and any other object
                // throws.
                o as Throwable
            }
            23 -> {
                ErrorLogger.log(o as Throwable, "recordCardError")
            }
            24 -> {
                ErrorLogger.log(o as Throwable, "cleanCardError")
            }
            // These two types accept the item and do nothing with it.
            26, 27 -> {
            }
            28 -> {
                // Copy subject and outline ids onto every skill of the outline tree.
                @Suppress("UNCHECKED_CAST")
                for (outline in (o as ListResponse<*>).data as ArrayList<Outline>) {
                    // Top-level skills take their own outline's subjectId and id; a null skills
                    // list is skipped.
                    val skills = outline.skills
                    if (skills != null) {
                        for (skill in skills) {
                            skill.subjectId = outline.subjectId
                            skill.outlineId = outline.id
                        }
                    }
                    val children = outline.children
                    if (children != null) {
                        // Second-level skills take the child's ids rather than the top outline's;
                        // for example, a skill under child id 7 ends with outlineId 7.
                        for (child in children) {
                            val childSkills = child.skills
                            if (childSkills != null) {
                                for (skill in childSkills) {
                                    skill.subjectId = child.subjectId
                                    skill.outlineId = child.id
                                }
                            }
                            val grandchildren = child.children
                            if (grandchildren != null) {
                                for (grandchild in grandchildren) {
                                    // Levels below the child are handed to LearnStore.setSkillIds,
                                    // one call per grandchild.
                                    LearnStore.setSkillIds(grandchild)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any type without its own branch stores the response in
                // LearnStore.cachedResponse, replacing the earlier one.
                LearnStore.cachedResponse = o as ListResponse<*>
            }
        }
    }

    /**
     * The whole config value is lowercased with the default locale before parsing, so JSON keys
     * and values both become lowercase, and the result depends on the device locale (in a Turkish
     * locale, "I" becomes a dotless "ı"). The parsed SkipWord is stored in LearnStore before it is
     * emitted as a single-item Observable.
     */
    override fun apply(o: Any?): Any {
        o as Config
        val skipWord = Gson().fromJson<SkipWord>(
            o.value.lowercase(Locale.getDefault()),
            object : TypeToken<SkipWord>() {}.type
        )
        LearnStore.skipWord = skipWord
        return Observable.just(skipWord)
    }

    /**
     * Loads the MIDI extractor class by name each time it is called. Class.forName throws
     * ClassNotFoundException if the class is absent, and asSubclass throws ClassCastException if
     * it isn't an Extractor.
     */
    override fun getConstructor(): Constructor<out Extractor> {
        return Class.forName(
            "androidx.media3.decoder.midi.MidiExtractor"
        )
            .asSubclass(Extractor::class.java).getConstructor()
    }

    /**
     * Any type without its own branch builds DefaultTrackSelector.Parameters from the bundle; for
     * example, types 4, 6 and 8 take that path.
     */
    fun fromBundle(arguments: Bundle): Any {
        return when (type) {
            // getLong and getInt return 0 for absent keys, and null states, URIs or durations
            // become zero-length arrays, so an empty bundle yields an ad group at time 0 with
            // count 0.
            0 -> {
                val timeUs = arguments.getLong(AdPlaybackState.AdGroup.FIELD_TIME_US)
                val count = arguments.getInt(AdPlaybackState.AdGroup.FIELD_COUNT)
                val originalCount = arguments.getInt(AdPlaybackState.AdGroup.FIELD_ORIGINAL_COUNT)
                val uris = arguments.getParcelableArrayList<Uri>(AdPlaybackState.AdGroup.FIELD_URIS)
                val states = arguments.getIntArray(AdPlaybackState.AdGroup.FIELD_STATES)
                val durationsUs = arguments.getLongArray(AdPlaybackState.AdGroup.FIELD_DURATIONS_US)
                val contentResumeOffsetUs =
                    arguments.getLong(AdPlaybackState.AdGroup.FIELD_CONTENT_RESUME_OFFSET_US)
                val isServerSideInserted =
                    arguments.getBoolean(AdPlaybackState.AdGroup.FIELD_IS_SERVER_SIDE_INSERTED)
                AdPlaybackState.AdGroup(
                    timeUs,
                    count,
                    originalCount,
                    states ?: IntArray(0),
                    uris?.map { MediaItem.fromUri(it) }?.toTypedArray() ?: emptyArray<MediaItem>(),
                    durationsUs ?: LongArray(0),
                    contentResumeOffsetUs,
                    isServerSideInserted
                )
            }
            // Each nested bundle is optional. A missing one falls back to the UNSET or EMPTY
            // constant instead of being parsed.
            1 -> {
                // getString with a default returns that default when the key is absent or maps to
                // null, so the !! cannot fail.
                val mediaId = arguments.getString(MediaItem.FIELD_MEDIA_ID, "")!!
                val liveBundle = arguments.getBundle(MediaItem.FIELD_LIVE_CONFIGURATION)
                val liveConfiguration = if (liveBundle == null) MediaItem.LiveConfiguration.UNSET
                else MediaItem.LiveConfiguration.fromBundle(liveBundle) as MediaItem.LiveConfiguration
                val metadataBundle = arguments.getBundle(MediaItem.FIELD_MEDIA_METADATA)
                val mediaMetadata = if (metadataBundle == null) MediaMetadata.EMPTY
                else MediaMetadata.fromBundle(metadataBundle) as MediaMetadata
                val clippingBundle = arguments.getBundle(MediaItem.FIELD_CLIPPING_PROPERTIES)
                val clippingProperties = if (clippingBundle == null) MediaItem.ClippingProperties.UNSET
                else MediaItem.ClippingConfiguration.fromBundle(clippingBundle) as MediaItem.ClippingProperties
                val requestBundle = arguments.getBundle(MediaItem.FIELD_REQUEST_METADATA)
                val requestMetadata = if (requestBundle == null) MediaItem.RequestMetadata.EMPTY
                else MediaItem.RequestMetadata.fromBundle(requestBundle) as MediaItem.RequestMetadata
                // Passes null as the local configuration, so the rebuilt item carries no playback
                // URI or MIME type from the bundle.
                MediaItem(mediaId, clippingProperties, null, liveConfiguration, mediaMetadata, requestMetadata)
            }
            2 -> {
                // Keys that are absent leave the matching builder fields null.
                val builder = MediaItem.RequestMetadata.Builder()
                builder.mediaUri = arguments.getParcelable<Uri>(MediaItem.RequestMetadata.FIELD_MEDIA_URI)
                builder.searchQuery = arguments.getString(MediaItem.RequestMetadata.FIELD_SEARCH_QUERY)
                builder.extras = arguments.getBundle(MediaItem.RequestMetadata.FIELD_EXTRAS)
                MediaItem.RequestMetadata(builder)
            }
            3 -> {
                // The stored rating type must be 1. Any other value, including -1 for a missing
                // key, makes checkArgument throw IllegalArgumentException.
                Assertions.checkArgument(arguments.getInt(Rating.FIELD_RATING_TYPE, -1) == 1)
                val percent = arguments.getFloat(PercentageRating.FIELD_PERCENT, -1.0f)
                // -1 marks an unset percentage and yields an unrated PercentageRating. A stored
                // value of -1 is read the same way, and any other value goes to the rated
                // constructor.
                if (percent == -1.0f) PercentageRating() else PercentageRating(percent)
            }
            5 -> {
                val ratingType = arguments.getInt(Rating.FIELD_RATING_TYPE, -1)
                // The stored type picks the subclass: 0 heart, 1 percentage, 2 star, 3 thumb. A
                // missing key reads as -1 and throws.
                when (ratingType) {
                    0 -> HeartRating.fromBundle(arguments)
                    1 -> PercentageRating.fromBundle(arguments)
                    2 -> StarRating.fromBundle(arguments)
                    3 -> ThumbRating.fromBundle(arguments)
                    else -> throw IllegalArgumentException("Unknown RatingType: $ratingType")
                } as Rating
            }
            7 -> {
                val formatBundles = arguments.getParcelableArrayList<Bundle>(TrackGroup.FIELD_FORMATS)
                // A missing formats list yields no formats, and a missing id falls back to the
                // default passed to getString.
                val formats: List<Format> = if (formatBundles == null) emptyList()
                else BundleableUtil.fromBundleList(Format::fromBundle, formatBundles)
                TrackGroup(
                    arguments.getString(TrackGroup.FIELD_ID, ""),
                    *formats.toTypedArray()
                )
            }
            9 -> {
                // Every cue field is applied only when its key is present, so absent fields keep
                // the builder's defaults.
                val builder = Cue.Builder()
                val text = arguments.getCharSequence(Cue.FIELD_TEXT)
                if (text != null) {
                    builder.setText(text)
                }
                val textAlignment = arguments.getSerializable(Cue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                if (textAlignment != null) {
                    builder.textAlignment = textAlignment
                }
                val multiRowAlignment = arguments.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment
                }
                val bitmap = arguments.getParcelable<Bitmap>(Cue.FIELD_BITMAP_PARCELABLE)
                if (bitmap != null) {
                    builder.setBitmap(bitmap)
                }
                // Line position and line type are applied only as a pair; a bundle holding just
                // one of them leaves both unset.
                if (arguments.containsKey(Cue.FIELD_LINE) && arguments.containsKey(Cue.FIELD_LINE_TYPE)) {
                    val line = arguments.getFloat(Cue.FIELD_LINE)
                    val lineType = arguments.getInt(Cue.FIELD_LINE_TYPE)
                    builder.setLine(line, lineType)
                }
                if (arguments.containsKey(Cue.FIELD_LINE_ANCHOR)) {
                    builder.lineAnchor = arguments.getInt(Cue.FIELD_LINE_ANCHOR)
                }
                if (arguments.containsKey(Cue.FIELD_POSITION)) {
                    builder.position = arguments.getFloat(Cue.FIELD_POSITION)
                }
                if (arguments.containsKey(Cue.FIELD_POSITION_ANCHOR)) {
                    builder.positionAnchor = arguments.getInt(Cue.FIELD_POSITION_ANCHOR)
                }
                // Text size and its type are likewise applied only when both keys are present.
                if (arguments.containsKey(Cue.FIELD_TEXT_SIZE) && arguments.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) {
                    val textSize = arguments.getFloat(Cue.FIELD_TEXT_SIZE)
                    val textSizeType = arguments.getInt(Cue.FIELD_TEXT_SIZE_TYPE)
                    builder.setTextSize(textSize, textSizeType)
                }
                if (arguments.containsKey(Cue.FIELD_SIZE)) {
                    builder.size = arguments.getFloat(Cue.FIELD_SIZE)
                }
                if (arguments.containsKey(Cue.FIELD_BITMAP_HEIGHT)) {
                    builder.bitmapHeight = arguments.getFloat(Cue.FIELD_BITMAP_HEIGHT)
                }
                if (arguments.containsKey(Cue.FIELD_WINDOW_COLOR)) {
                    // Storing a color first marks it set, but the next check clears that flag
                    // unless FIELD_WINDOW_COLOR_SET is true. For example, a bundle with a color
                    // and no flag ends with the color stored but windowColorSet false.
                    builder.windowColor = arguments.getInt(Cue.FIELD_WINDOW_COLOR)
                    builder.windowColorSet = true
                }
                if (!arguments.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                if (arguments.containsKey(Cue.FIELD_VERTICAL_TYPE)) {
                    builder.verticalType = arguments.getInt(Cue.FIELD_VERTICAL_TYPE)
                }
                if (arguments.containsKey(Cue.FIELD_SHEAR_DEGREES)) {
                    builder.shearDegrees = arguments.getFloat(Cue.FIELD_SHEAR_DEGREES)
                }
                builder.build()
            }
            else -> DefaultTrackSelector.Parameters(DefaultTrackSelector.Parameters.Builder(arguments))
        }
    }

    // MediaCodecUtil.ScoreProvider is package-private: a class outside its package can't load with it as a
    // supertype, so getScore stays a plain member.
    fun getScore(o: Any): Int {
        val name = (o as MediaCodecInfo).name
        // Names starting with OMX.google or c2.android score 1, OMX.MTK.AUDIO.DECODER.RAW scores
        // -1 below SDK 26, and all others score 0. For example, c2.android.aac.decoder scores 1.
        return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else 1
    }

    /**
     * Whatever the type, this reports the same fixed ExoPlaybackException, caused by an
     * ExoTimeoutException, to the listener's onPlayerError.
     */
    override fun invoke(o: Any) {
        (o as Player.Listener).onPlayerError(
            ExoPlaybackException(2, ExoTimeoutException(1), 1003)
        )
    }

    override fun invoke(o: Any, flags: FlagSet) {
        o as AnalyticsListener
    }

    /**
     * Ignores the URI and response headers and returns the same single-extractor array as the
     * no-argument overload.
     */
    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        return createExtractors()
    }
}
