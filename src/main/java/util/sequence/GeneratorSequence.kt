/*
 * A lazy sequence whose first element comes from firstValue and each later element from
 * getNextValue applied to the previous one, ending at the first null. Each new iterator starts
 * over from firstValue.
 */
package util.sequence

internal class GeneratorSequence<T:Any>(private val firstValue : ()->T?,
                                         private val getNextValue: (T)->T?) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextValue: T? = null
        // The states are: -2, first value not fetched; -1, next value must be computed from the
        // last one returned; 0, ended; 1, nextValue is ready.
        private var state = -2
        private fun calcNext() {
            // For example, with firstValue 1 and getNextValue returning x+1 while x is below 3 and
            // null otherwise, this yields 1, 2, 3.
            nextValue = if (state == -2) firstValue() else getNextValue(nextValue!!)
            state = if (nextValue == null) 0 else 1
        }
        override fun hasNext(): Boolean {
            if (state < 0)
                calcNext()
            return state == 1
        }
        override fun next(): T {
            if (state < 0)
                calcNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextValue
            state = -1
            return result!!
        }
    }
}
