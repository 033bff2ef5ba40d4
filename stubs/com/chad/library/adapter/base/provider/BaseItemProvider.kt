// Stand-in for BRVAH's provider.BaseItemProvider: draws one item type of a BaseProviderMultiAdapter
// (its view type, its layout, and the binding of a row, in full or by payloads).
package com.chad.library.adapter.base.provider

import android.content.Context
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

abstract class BaseItemProvider<T> {
    lateinit var context: Context

    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null

    /** The adapter this provider is registered with; null once it is gone. */
    val adapter: BaseProviderMultiAdapter<T>?
        get() = adapterRef?.get()

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }

    abstract val itemViewType: Int

    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}
}
