// Stand-in for BRVAH's (com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x, not served)
// BaseQuickAdapter: a RecyclerView adapter over a list of items, one item layout, footer views, a
// load-more footer (when the adapter implements LoadMoreModule), and item and child-view clicks.
// The app's code calls it under real names and hidden (R8) ones; the hidden ones here are:
// i/j (convert, convert with payloads), t (holder created), l (context), n (item count without
// footers), b (data), x (empty list), y (setList), o (load-more module), g (item click listener),
// q (hasFooterLayout) and static g (addFooterView). Each holder binds its item view with the
// data-binding runtime when the layout is a data-binding one, as the app's adapters read their row
// bindings from it.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int LOAD_MORE_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout footerLayout;
    private BaseLoadMoreModule loadMoreModule;
    /** The item click listener (its hidden name). */
    public OnItemClickListener g;
    private OnItemChildClickListener childClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
        if (this instanceof LoadMoreModule) {
            loadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    // ---- binding the rows

    public void convert(VH holder, T item) {
        i(holder, item);
    }

    public void i(VH holder, T item) {
    }

    public void convert(VH holder, T item, List<Object> payloads) {
        j(holder, item, payloads);
    }

    public void j(VH holder, T item, List<Object> payloads) {
    }

    protected void onItemViewHolderCreated(VH viewHolder, int viewType) {
        t(viewHolder);
    }

    public void t(VH viewHolder) {
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooterLayout() ? 1 : 0) + (hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) return getDefItemViewType(position);
        if (position == data.size() && hasFooterLayout()) return FOOTER_VIEW;
        return LOAD_MORE_VIEW;
    }

    private static boolean isFixedViewType(int type) {
        return type == LOAD_MORE_VIEW || type == FOOTER_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_VIEW) {
            return asHolder(loadMoreModule.createViewHolder(parent));
        }
        if (viewType == FOOTER_VIEW) {
            ViewParent old = footerLayout.getParent();
            if (old instanceof ViewGroup) ((ViewGroup) old).removeView(footerLayout);
            return createBaseViewHolder(footerLayout);
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        onItemViewHolderCreated(holder, viewType);
        return holder;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createBaseViewHolder(view);
    }

    protected VH createBaseViewHolder(View view) {
        // Always builds a BaseDataBindingHolder and casts it to VH, whereas the library creates
        // the adapter's own VH class, found from its type argument. An adapter that declares
        // another holder subclass gets a ClassCastException wherever the holder is used as that
        // class.
        return asHolder(new BaseDataBindingHolder<>(view));
    }

    @SuppressWarnings("unchecked")
    private VH asHolder(BaseViewHolder holder) {
        return (VH) holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (loadMoreModule != null) loadMoreModule.autoLoadMore(position);
        int type = holder.getItemViewType();
        if (type == LOAD_MORE_VIEW) {
            loadMoreModule.convert(holder);
        } else if (!isFixedViewType(type)) {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (loadMoreModule != null) loadMoreModule.autoLoadMore(position);
        int type = holder.getItemViewType();
        if (type == LOAD_MORE_VIEW) {
            loadMoreModule.convert(holder);
        } else if (!isFixedViewType(type)) {
            convert(holder, getItem(position), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public Context getContext() {
        if (context == null) throw new IllegalStateException(this + " is not attached to a RecyclerView");
        return context;
    }

    public Context l() {
        return getContext();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // ---- clicks

    private void bindViewClickListener(VH holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && g != null) g.onItemClick(this, v, position);
        });
        for (int id : childClickViewIds) {
            View child = holder.getViewOrNull(id);
            if (child == null) continue;
            if (!child.isClickable()) child.setClickable(true);
            child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && childClickListener != null) {
                    childClickListener.onItemChildClick(this, v, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        g = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return g;
    }

    public OnItemClickListener getItemClickListener() {
        return g;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        g = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return childClickListener;
    }

    /** Views with these ids in each row report taps to the child click listener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    // ---- data

    public List<T> getData() {
        return data;
    }

    public List<T> getB() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The number of items, without footer and load-more rows. */
    public int getDefItemCount() {
        return data.size();
    }

    public int n() {
        return getDefItemCount();
    }

    /** Shows a copy of list (an empty list for null). */
    public void setList(Collection<? extends T> list) {
        // Swaps in a new list, whereas the library clears and refills the current one, so a list
        // handed in earlier through setNewInstance keeps its items. Unlike the library's reset,
        // the load-more status is not set back to complete, so a footer left at end or fail keeps
        // that state until setLoadMoreStatus is called.
        if (list != data) {
            List<T> copy = new ArrayList<>();
            if (list != null) copy.addAll(list);
            data = copy;
        }
        notifyDataSetChanged();
        if (loadMoreModule != null) loadMoreModule.c = true;
    }

    public void y(Collection<? extends T> list) {
        setList(list);
    }

    public void setItems(List<? extends T> list) {
        setList(list);
    }

    public void setNewData(Collection<? extends T> list) {
        setList(list);
    }

    /** Shows list itself (not a copy). */
    public void setData(List<T> list) {
        setNewInstance(list);
    }

    public void setNewInstance(List<T> list) {
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Shows no items. */
    public void x() {
        setList(Collections.emptyList());
    }

    public void addData(T item) {
        data.add(item);
        if (data.size() == 1) notifyDataSetChanged(); // the load-more row comes with the first item
        else notifyItemInserted(data.size() - 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        if (start == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(start, items.size());
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void remove(T item) {
        removeAt(data.indexOf(item));
    }

    public boolean hasEmptyView() {
        // Always false, as no empty view can be set here. The library reports true when an empty
        // view is set and the list is empty.
        return false;
    }

    // ---- footers

    public boolean hasFooterLayout() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    public boolean q() {
        return hasFooterLayout();
    }

    public int addFooterView(View view) {
        boolean had = hasFooterLayout();
        if (footerLayout == null) {
            footerLayout = new LinearLayout(view.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(view);
        if (!had) notifyItemInserted(data.size());
        return footerLayout.getChildCount() - 1;
    }

    public static int g(BaseQuickAdapter<?, ?> adapter, View view, int defaults) {
        return adapter.addFooterView(view);
    }

    public void removeAllFooterView() {
        if (!hasFooterLayout()) return;
        footerLayout.removeAllViews();
        notifyItemRemoved(data.size());
    }

    // ---- load more

    private boolean hasLoadMoreView() {
        return loadMoreModule != null && loadMoreModule.hasLoadMoreView();
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException(getClass().getName() + " does not implement LoadMoreModule");
        }
        return loadMoreModule;
    }

    public BaseLoadMoreModule loadMoreModule() {
        return getLoadMoreModule();
    }

    public BaseLoadMoreModule o() {
        return getLoadMoreModule();
    }
}
