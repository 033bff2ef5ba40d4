/*
 * Carries the executor and item callback an AsyncListDiffer uses; mainThreadExecutor is always
 * null here, so the differ posts results to the main looper.
 */
package diff

import androidx.recyclerview.widget.DiffUtil as p

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class AsyncDifferConfig<T> constructor(
  val backgroundExecutor: Executor,
  val diffCallback: p.ItemCallback<T>) {

  val mainThreadExecutor: Executor? = null

  /**
   * Builder class for [AsyncDifferConfig].
   */
  class Builder<T>(diffCallback: p.ItemCallback<T>) {
    var backgroundExecutor: Executor? = null

    companion object {

      /**
       * Held in the companion, so every Builder shares this lock and sharedExecutor.
       */
      val lock = Any()

      var sharedExecutor: ExecutorService? = null
    }
  }
}
