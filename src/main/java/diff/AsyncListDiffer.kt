/*
 * Keeps the state that DiffRunnable and ResultRunnable share: the adapter being updated, the
 * callback that turns diff results into adapter notifications, the executor results are delivered
 * on, and the generation counter checked before a result is applied. dispatchCompleted runs after
 * a result has been applied.
 */
package diff

import android.os.Handler
import android.os.Looper

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.AdapterListUpdateCallback

class AsyncListDiffer<T>(
  adapter: BaseQuickAdapter<*, *>,
  val config: AsyncDifferConfig<T>
) {
  /** The adapter shows items of the config's type (an adapter over Any may hold them). */
  @Suppress("UNCHECKED_CAST")
  val adapter = adapter as BaseQuickAdapter<T, *>
  val listUpdateCallback = AdapterListUpdateCallback(adapter)
  val mainThreadExecutor: Executor = config.mainThreadExecutor ?: MainThreadExecutor()
  /**
   * ResultRunnable applies a diff only while this equals the maxCount it was created with.
   */
  var generation = 0

  val listeners = CopyOnWriteArrayList<Runnable>()

  fun dispatchCompleted(previousList: List<T>?, commitCallback: Runnable?) {
    // Listeners run in list order before the commit callback; the copy-on-write list allows adding
    // or removing listeners during iteration.
    listeners.forEach { listener ->
      listener.run()
    }
    commitCallback?.run()
  }

  class MainThreadExecutor : Executor {
    val handler: Handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
      handler.post(command)
    }
  }
}
