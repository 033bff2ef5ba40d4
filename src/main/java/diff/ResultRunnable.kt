/*
 * Applies a finished diff on the main thread only if the differ's generation still equals
 * maxCount; any other value discards the result. The adapter's data is replaced before updates are
 * dispatched, so notified positions refer to the new list.
 */
package diff

import androidx.recyclerview.widget.DiffUtil as p

class ResultRunnable<T>(
  val adapter: AsyncListDiffer<T>,
  val maxCount: Int,
  val data: List<T>,
  val result: p.DiffResult,
  val callback: Runnable?
) : Runnable {

  override fun run() {
    with (adapter) {
      if (generation == maxCount) {
        val oldList = this.adapter.data
        this.adapter.data = data
        result.dispatchUpdatesTo(listUpdateCallback)
        dispatchCompleted(oldList, callback)
      }
    }
  }
}
