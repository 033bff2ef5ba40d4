package listener

import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Consumer

/**
 * Callbacks of several screens built as ItemClickListener(kind, owner): a LiveData observer or an
 * Rx consumer. kind picks the branch, which casts owner to the screen that built it; each screen
 * adds the branch of its kind.
 */
class ItemClickListener(private val kind: Int, val owner: Any) : Observer<Any?>, Consumer<Any> {

    override fun onChanged(value: Any?) = dispatch(value)

    override fun accept(value: Any) = dispatch(value)

    private fun dispatch(value: Any?) {
        when (kind) {
            else -> throw IllegalArgumentException("ItemClickListener: no callback of kind $kind")
        }
    }
}
