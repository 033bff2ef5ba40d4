/*
 * The state is exposed as mutable, so any holder of the model can post a new state.
 */
package app.learn.viewmodel

import androidx.lifecycle.MutableLiveData
import app.conversation.LoadResult

/** A view model whose screen follows one load state (loading, refreshing, loaded ...). */
interface StateViewModel {
    val loadState: MutableLiveData<LoadResult<*>>
}
