package app.account

import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Callbacks built as MultiCallback(kind, target): a LiveData observer, an Rx consumer, action or
 * mapper. kind picks the branch, which casts target to the type that built it; each caller adds
 * the branch of its kind.
 */
class MultiCallback(private val kind: Int, private val target: Any?) :
    Observer<Any?>, Consumer<Any>, Action, Function<Any, Any> {

    override fun onChanged(value: Any?) = dispatch(value)

    override fun accept(value: Any) = dispatch(value)

    private fun dispatch(value: Any?) {
        when (kind) {
            else -> throw noBranch()
        }
    }

    override fun run() {
        when (kind) {
            else -> throw noBranch()
        }
    }

    override fun apply(value: Any): Any {
        when (kind) {
            else -> throw noBranch()
        }
    }

    private fun noBranch() = IllegalArgumentException("MultiCallback: no callback of kind $kind")
}
