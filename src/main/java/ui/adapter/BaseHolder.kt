/*
 * Base for one item kind in a multi-type adapter: subclasses supply the view type, layout and
 * binding, and payload binding does nothing unless overridden. The adapter is held weakly, so
 * adapter is null before it is set or once the adapter is collected. Both lists are created only
 * when first read.
 */
package ui.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import java.lang.ref.WeakReference

abstract class BaseHolder<T> {

    lateinit var context: Context
    var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null

    val adapter: BaseProviderMultiAdapter<T>?
        get() = adapterRef?.get()

    val lazyItems = lazy { ArrayList<T>() }

    val lazyPayloads = lazy { ArrayList<Any>() }

    abstract fun getViewType(): Int

    abstract fun getLayoutResId(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}
}
