@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package util.sequence

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val source: Sequence<T> = object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }
    // Every iterator() call returns this same iterator, so the wrapper allows only one iteration.
    return if (source is ConstrainedOnceSequence<T>) source else ConstrainedOnceSequence(source)
}

/**
 * Returns a sequence defined by the starting value [seed] and the function [nextFunction], which is invoked to calculate the next value based on the previous one on each iteration.
 * If the starting value is null, the returned sequence is empty.
 *
 * The sequence can be iterated multiple times, each time starting with [seed] and invoking [nextFunction] again.
 */
fun <T:Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    when {
        // A null seed gives an empty sequence, and nextFunction is never called.
        seed == null -> emptySequence()
        else -> GeneratorSequence({ seed }, nextFunction)
    }
