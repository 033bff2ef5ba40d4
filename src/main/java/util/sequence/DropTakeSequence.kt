/*
 * A lazy sequence that skips the first count elements of source. Repeated drops are merged into
 * one count, and a negative count is rejected at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package util.sequence

import kotlin.sequences.DropTakeSequence as DropTakeSequence2

internal class DropTakeSequence<T>(
    val source: Sequence<T>,
    val count: Int
) : Sequence<T>, DropTakeSequence2<T> {

    // Merges a further drop into this one, unless the summed count overflows
    override fun drop(n: Int): Sequence<T> =
        (count + n).let { if (it < 0) DropTakeSequence(this, n) else DropTakeSequence(source, it) }

    override fun take(n: Int): Sequence<T> = TakeSequence(this, n)

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Skipping happens on the first hasNext or next call, after which left stays 0. For example,
     * source 1..5 with count 2 yields 3, 4, 5, and a count beyond the source's length yields
     * nothing.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val it: Iterator<T> = source.iterator()
        var left: Int = count
        override fun next(): T {
            while (left > 0 && it.hasNext()) {
                it.next(); left--
            }
            // Past the end, this throws whatever the source iterator throws.
            return it.next()
        }
        override fun hasNext(): Boolean {
            while (left > 0 && it.hasNext()) {
                it.next(); left--
            }
            return it.hasNext()
        }
    }
}
