package ui.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ui.clicklisteners.h_2
import java.lang.ref.WeakReference

abstract class BaseHolder<T> {

    lateinit var context: Context
    /**
     * Held weakly so a holder never keeps its adapter alive; adapter returns null once the adapter
     * is collected.
     */
    var adapterRef: WeakReference<h_2<T>>? = null

    val adapter: h_2<T>?
        get() = adapterRef?.get()

    /**
     * The list is allocated only on first access.
     */
    val lazyItems = lazy { ArrayList<T>() }

    val lazyPayloads = lazy { ArrayList<Any>() }

    abstract fun getViewType(): Int

    abstract fun getLayoutResId(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}
}
