@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package buffer

import okio.Buffer
import okio.Options
import okio.Segment

/**
 * Index equals digit value; for example, index 10 is 'a'.
 */
internal val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Reads the text up to the line break at [lineBreak] and skips the line break, treating a
 * preceding '\r' as part of it.
 */
internal fun Buffer.readUtf8Line(lineBreak: Long): String {
    // The lineBreak > 0 check keeps get from reading index -1. For example, "ab\r\n" with lineBreak
    // 3 reads "ab" and skips 2 bytes.
    if (lineBreak > 0L && get(lineBreak - 1).toInt() == '\r'.code) {
        // Read everything until '\r\n', then skip both the '\r' and the '\n' we found.
        val result = readString(lineBreak - 1, Charsets.UTF_8)
        skip(2L)
        return result
    } else {
        // Read everything until '\n', then skip the '\n' we found.
        val result = readString(lineBreak, Charsets.UTF_8)
        skip(1L)
        return result
    }
}

/**
 * Returns the index of the element in [options] that is a prefix of the buffer. Returns -1 if no options are a prefix
 * of the buffer.
 *
 * If [selectTruncated] is `true`, this returns -2 when the buffer ends before a selection could be made.
 *
 * This method does not consume the contents of this buffer.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no head segment.
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var buffer = head.data
    var pos = head.pos
    var limit = head.limit

    val trieBytes = options.trie
    var trieIndex = 0
    var result = -1

    scan@ while (true) {
        // Each trie node starts with a scan or select count, then an option index or -1.
        val scanOrSelect = trieBytes[trieIndex++]
        val nextStep = trieBytes[trieIndex++]

        // An option that ends here is kept as the fallback if a longer match fails.
        if (nextStep != -1) {
            result = nextStep
        }

        // If we have run out of buffer, we're done. The trie data is read first so the last prefix index is kept.
        if (s == null) {
            break
        }

        if (scanOrSelect < 0) {
            // This is an intermediate node. Scan through the buffer, returning early if we don't
            // find a prefix. Otherwise, proceed to the next node.
            val scanByteCount = scanOrSelect * -1
            // A negative count means that many literal bytes must match in order.
            val trieLimit = trieIndex + scanByteCount

            while (true) {
                val b = buffer[pos++].toInt() and 0xff
                if (b != trieBytes[trieIndex++]) return result
                val scanComplete = trieIndex == trieLimit

                // Segments form a circular list; returning to head means the buffer is exhausted.
                if (pos == limit) {
                    s = s!!.next
                    val next = s!!
                    pos = next.pos
                    limit = next.limit
                    buffer = next.data

                    if (s === head) {
                        // Running out of buffer mid-scan ends the search as truncated.
                        if (!scanComplete) break@scan
                        s = null
                    }
                }

                if (scanComplete) {
                    break
                }
            }

            val nextStep = trieBytes[trieIndex]

            // A non-negative step is a leaf option index; a negative one is the negated index of
            // the next node.
            if (nextStep >= 0) return nextStep

            trieIndex = -nextStep
        } else {
            // This is a node of selections. Select the first match, terminating at a leaf with
            // the result if there is one.
            val selectCount = scanOrSelect
            val selectLimit = trieIndex + selectCount
            while (true) {
                if (trieIndex == selectLimit) return result

                if (buffer[pos].toInt() and 0xff == trieBytes[trieIndex]) {
                    break
                }

                trieIndex += 1
            }

            // Select nodes list selectCount bytes, then selectCount steps. For example, with count
            // 3, a match at byte 2 reads step 2.
            val nextStep = trieBytes[trieIndex + selectCount]

            pos++
            if (pos == limit) {
                s = s!!.next

                val next = s!!

                pos = next.pos
                limit = next.limit
                buffer = next.data

                if (s === head) {
                    s = null
                }
            }

            if (nextStep >= 0) return nextStep

            trieIndex = -nextStep
        }
    }

    // Reaching here means the buffer ended before a leaf. Without selectTruncated, the last
    // matched option or -1 is returned.
    if (selectTruncated) return -2

    return result
}
