/*
 * Computes the diff between oldList and data on whichever thread runs it, then hands the result
 * and the generation value maxCount to ResultRunnable on the differ's main-thread executor.
 */
package diff

import androidx.recyclerview.widget.DiffUtil as p

import diff.ListDiffCallback

class DiffRunnable<T>(
  val adapter: AsyncListDiffer<T>,
  val oldList: List<T>,
  val data: ArrayList<T>,
  val maxCount: Int,
  val callback: Runnable?
) : Runnable {

  override fun run() {
    val result = p.calculateDiff(ListDiffCallback(oldList, data, adapter))
    adapter.mainThreadExecutor.execute(ResultRunnable(adapter, maxCount, data, result, callback))
  }
}
