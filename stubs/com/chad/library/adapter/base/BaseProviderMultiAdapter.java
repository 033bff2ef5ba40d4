// Stand-in for BRVAH's BaseProviderMultiAdapter: each item type is drawn by a registered
// BaseItemProvider (its layout and its convert); the subclass tells the type of each item
// (getItemType, also reached as getItemType2).
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseArray<BaseItemProvider<T>> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(List<T> data) {
        super(0, data);
    }

    public BaseProviderMultiAdapter() {
        this(null);
    }

    protected int getItemType(int position, List<T> data) {
        return getItemType2(position, data);
    }

    /**
     * Throws unless a subclass overrides this method or getItemType. In the library, getItemType
     * is abstract, so a missing one is caught when compiling.
     */
    protected int getItemType2(int position, List<?> items) {
        throw new IllegalStateException(getClass().getName() + " gives no item type");
    }

    public void addItemProvider(BaseItemProvider<T> provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    public BaseItemProvider<T> getItemProvider(int viewType) {
        return providers.get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(position, getData());
    }

    private BaseItemProvider<T> requireProvider(int viewType) {
        BaseItemProvider<T> provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider for view type " + viewType + " in " + getClass().getName());
        }
        return provider;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider<T> provider = requireProvider(viewType);
        provider.setContext(parent.getContext());
        View view = LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {
        requireProvider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    public void convert(BaseViewHolder holder, T item, List<Object> payloads) {
        requireProvider(holder.getItemViewType()).convert(holder, item, payloads);
    }
}
