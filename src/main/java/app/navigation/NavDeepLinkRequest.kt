package app.navigation

import android.content.Intent
import android.net.Uri

import java.io.EOFException
import java.io.InterruptedIOException

import v1.i_2

/**
 * kind 1 marks a request built from an Intent, which toString formats. Any other kind reuses the
 * same fields as extractor state.
 */
class NavDeepLinkRequest(uriSample: Any?, action: Any?, mimeType: Any?, kind: Int) : ProgressiveMediaExtractor {
  val data = uriSample
  var action = action
  var mimeType = mimeType
  var kind = kind

  constructor(sampleFactory: v1.q_2) : this(sampleFactory, null, null, 0)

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
    // Stays -1 until init has stored the input in mimeType.
    return (mimeType as v1.n_2?)?.position ?: -1L
  }

  @Throws(c1.a0_2::class, g1.a_2.a_3::class, g1.c_2.a_2::class, g1.m_2.b_2::class, g1.o_2::class, g1.s.a_2::class, g1.v_2.a_2::class, InterruptedIOException::class)
  override fun init(dataReader: g1.e, uri: Uri, responseHeaders: Map<String, List<String>>, position: Long, length: Long, output: v1.o_2) {
    val input = i_2(dataReader, position, length).also {
      mimeType = it
    }
    // Once an extractor has been chosen, later init calls reuse it and skip sniffing.
    if (action != null) return

    val extractors = (data as v1.q_2).f(uri, responseHeaders)
    // A single candidate is taken without sniffing it.
    if (extractors.size == 1) {
      action = extractors[0]
    } else {
      for (ex in extractors) {
        try {
          if (ex.g(input)) {
            action = ex
            break
          }
        }
        catch (e: EOFException) {
          // Ran out of data while sniffing; try the next extractor.
        } finally {
          // After each attempt, input.d must still equal the start position unless an extractor
          // was chosen. input.f is reset before the next candidate.
          f1.a_2.d(action != null || input.d == position)
          input.f = 0
        }
      }
      // The message lists every candidate's simple class name.
      if (action == null) {
        throw UnrecognizedInputFormatException(
          "None of the available extractors (" + extractors.joinToString(", ") { it.javaClass.simpleName } + ") could read the stream."
        )
      }
    }
    (action as v1.m_2).d(output)
  }

}
