/*
 * DiffUtil callback over two fixed lists. It takes its item and content rules from the differ's
 * config, so the lists are compared the same way the differ compares items.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

/** Compares an old and a new list with the item callback of the differ's config. */
class ListDiffCallback<T>(
  private val oldList: List<T>,
  private val newList: List<T>,
  private val differ: AsyncListDiffer<T>,
) : DiffUtil.Callback() {
  override fun getOldListSize() = oldList.size

  override fun getNewListSize() = newList.size

  /**
   * A null element throws NullPointerException here, before the item callback sees it.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    differ.config.diffCallback.areItemsTheSame(oldList[oldItemPosition]!!, newList[newItemPosition]!!)

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
    differ.config.diffCallback.areContentsTheSame(oldList[oldItemPosition]!!, newList[newItemPosition]!!)
}
