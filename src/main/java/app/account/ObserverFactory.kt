package app.account

import androidx.lifecycle.Observer

/**
 * An observer that hands each value to [block]; with [skipNull] a null value (nothing loaded yet)
 * is not handed on.
 */
fun <T> CallbackDispatcher(skipNull: Boolean, block: (T) -> Unit): Observer<T> = Observer { value ->
    if (value != null || !skipNull) block(value)
}
