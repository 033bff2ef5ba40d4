/*
 * Holds either a navigation deep-link request or a progressive media extractor, chosen by kind.
 * With kind 1, built from an Intent, the three slots carry the Intent's data Uri, action and MIME
 * type, and only toString reads them. Otherwise data holds an ExtractorsFactory, init stores the
 * input in mimeType and the chosen Extractor in action, and seek and read need init to have run
 * first.
 */
package app.navigation

import android.content.Intent
import android.net.Uri

import androidx.media3.common.DataReader
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.mp3.Mp3Extractor
import java.io.EOFException
import java.io.IOException

class NavDeepLinkRequest(uriSample: Any?, action: Any?, mimeType: Any?, kind: Int) : ProgressiveMediaExtractor {
  val data = uriSample
  var action = action
  var mimeType = mimeType
  var kind = kind

  /**
   * Kind 0 is the extractor role, starting with no extractor chosen and no input held.
   */
  constructor(sampleFactory: ExtractorsFactory) : this(sampleFactory, null, null, 0)

  constructor(intent: Intent)
    : this(intent.data, intent.action, intent.type, 1)

  override fun toString(): String {
    return when (kind) {
      1 -> {
        val sb = StringBuilder("NavDeepLinkRequest{")
        (data as Uri?)?.let { sb.append(" uri=$it") }
        (action as String?)?.let { sb.append(" action=$it") }
        (mimeType as String?)?.let { sb.append(" mimetype=$it") }
        sb.append(" }").toString()
      }
      else -> super.toString()
    }
  }

  override fun getCurrentInputPosition(): Long {
    // Returns -1 before init and after release, when no input is held.
    return (mimeType as ExtractorInput?)?.position ?: -1L
  }

  @Throws(IOException::class)
  override fun init(dataReader: DataReader, uri: Uri, responseHeaders: Map<String, List<String>>, position: Long, length: Long, output: ExtractorOutput) {
    val input = DefaultExtractorInput(dataReader, position, length).also {
      mimeType = it
    }
    // An extractor kept from an earlier init is reused without sniffing or another init call; only
    // the input is replaced.
    if (action != null) return

    val extractors = (data as ExtractorsFactory).createExtractors(uri, responseHeaders)
    // A single candidate is taken without sniffing, so a wrong format shows up only when reading.
    if (extractors.size == 1) {
      action = extractors[0]
    } else {
      for (ex in extractors) {
        try {
          if (ex.sniff(input)) {
            action = ex
            break
          }
        }
        catch (e: EOFException) {
          // Ran out of data while sniffing; try the next extractor.
        } finally {
          // Sniffing may only peek: if nothing matched, the read position must still equal the
          // start position. Resetting the peek position lets the next extractor sniff from the
          // same start.
          Assertions.checkState(action != null || input.position == position)
          input.resetPeekPosition()
        }
      }
      if (action == null) {
        // For example, two extractors that both reject the stream give a message naming both
        // simple class names.
        throw UnrecognizedInputFormatException(
          "None of the available extractors (" + extractors.joinToString(", ") { it.javaClass.simpleName } + ") could read the stream.",
          uri
        )
      }
    }
    (action as Extractor).init(output)
  }

  override fun release() {
    (action as Extractor?)?.release()
    // Clearing both slots makes the next init sniff again and getCurrentInputPosition return -1.
    action = null
    mimeType = null
  }

  /**
   * Acts only when the chosen extractor is an Mp3Extractor; otherwise nothing happens.
   */
  override fun disableSeekingOnMp3Streams() {
    (action as? Mp3Extractor)?.disableSeeking()
  }

  override fun seek(position: Long, seekTimeUs: Long) {
    (action as Extractor).seek(position, seekTimeUs)
  }

  @Throws(IOException::class)
  override fun read(positionHolder: PositionHolder): Int {
    return (action as Extractor).read(mimeType as ExtractorInput, positionHolder)
  }
}
