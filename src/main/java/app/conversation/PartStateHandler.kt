/*
 * Observes draft part state for DraftFragment: each ready state that carries a part id adds that
 * id to fragment.partIds. As an RxJava error consumer, it answers any failure by calling
 * insertImage(null).
 */
package app.conversation

import androidx.lifecycle.Observer
import com.evtatec.iink.module.ui.PartState
import io.reactivex.rxjava3.functions.Consumer

class PartStateHandler(private val fragment: DraftFragment) : Observer<PartState>, Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.insertImage(null)
    }

    override fun onChanged(state: PartState) {
        if (state.isReady) {
            state.partId?.let {
                fragment.partIds.add(it)
            }
        }
    }
}
