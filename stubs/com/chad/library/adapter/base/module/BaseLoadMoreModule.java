// Stand-in for BRVAH's module.BaseLoadMoreModule: the load-more footer of a BaseQuickAdapter. It
// shows the page state (loading, failed: tap to retry, no more), asks the OnLoadMoreListener for
// the next page when the footer comes into view, and takes the page results from the caller.
// Hidden (R8) names the code also calls: a (the adapter), c (next load allowed), f (complete),
// h (fail), i (to loading), j (enable), static g (end).
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtano.learn.R;

public class BaseLoadMoreModule {
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public final BaseQuickAdapter<?, ?> a;
    /** Whether the next page may be asked for on its own when the footer shows. */
    public boolean c = true;
    private OnLoadMoreListener listener;
    private boolean enableLoadMore;
    private int loadMoreStatus = STATUS_COMPLETE;
    private int preLoadNumber = 1;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.a = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(true);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            a.notifyItemRemoved(getLoadMorePosition());
        } else if (!had && has) {
            loadMoreStatus = STATUS_COMPLETE;
            a.notifyItemInserted(getLoadMorePosition());
        }
    }

    public void j(boolean enable) {
        setEnableLoadMore(enable);
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) this.preLoadNumber = preLoadNumber;
    }

    /** The footer row is shown: a listener is set, loading is on and the list has items. */
    public boolean hasLoadMoreView() {
        return listener != null && enableLoadMore && !a.getData().isEmpty();
    }

    public boolean canLoadMore() {
        return hasLoadMoreView();
    }

    public int getLoadMorePosition() {
        if (a.hasEmptyView()) return -1;
        return a.getData().size() + (a.hasFooterLayout() ? 1 : 0);
    }

    /** The page came in and more may follow. */
    public void loadMoreComplete() {
        if (!hasLoadMoreView()) return;
        loadMoreStatus = STATUS_COMPLETE;
        c = true;
        a.notifyItemChanged(getLoadMorePosition());
    }

    public void f() {
        loadMoreComplete();
    }

    /** The last page came in: the footer says so and no more is asked for. */
    public void loadMoreEnd() {
        if (!hasLoadMoreView()) return;
        c = false;
        loadMoreStatus = STATUS_END;
        a.notifyItemChanged(getLoadMorePosition());
    }

    public static void g(BaseLoadMoreModule module) {
        module.loadMoreEnd();
    }

    /** The page failed: the footer offers a retry. */
    public void loadMoreFail() {
        if (!hasLoadMoreView()) return;
        loadMoreStatus = STATUS_FAIL;
        a.notifyItemChanged(getLoadMorePosition());
    }

    public void h() {
        loadMoreFail();
    }

    /** Shows the loading state and asks the listener for the next page. */
    public void loadMoreToLoading() {
        if (loadMoreStatus == STATUS_LOADING) return;
        loadMoreStatus = STATUS_LOADING;
        c = true;
        a.notifyItemChanged(getLoadMorePosition());
        invokeLoadMoreListener();
    }

    public void i() {
        loadMoreToLoading();
    }

    public void loadMoreStart() {
        loadMoreToLoading();
    }

    private void invokeLoadMoreListener() {
        loadMoreStatus = STATUS_LOADING;
        RecyclerView recyclerView = a.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.post(() -> {
                if (listener != null) listener.onLoadMore();
            });
        } else if (listener != null) {
            listener.onLoadMore();
        }
    }

    /** Called by the adapter as it binds the row at position. */
    public void autoLoadMore(int position) {
        if (!hasLoadMoreView() || !c || loadMoreStatus != STATUS_COMPLETE) return;
        if (position < a.getItemCount() - preLoadNumber) return;
        invokeLoadMoreListener();
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        int height = (int) (48 * parent.getResources().getDisplayMetrics().density);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar progress = new ProgressBar(parent.getContext());
        progress.setId(R.id.brvah_load_more_progress);
        layout.addView(progress, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        TextView text = new TextView(parent.getContext());
        text.setId(R.id.brvah_load_more_text);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BaseViewHolder holder = new BaseViewHolder(layout);
        layout.setOnClickListener(v -> {
            if (loadMoreStatus == STATUS_FAIL || loadMoreStatus == STATUS_COMPLETE) loadMoreToLoading();
        });
        return holder;
    }

    public void convert(BaseViewHolder holder) {
        ProgressBar progress = holder.getView(R.id.brvah_load_more_progress);
        TextView text = holder.getView(R.id.brvah_load_more_text);
        progress.setVisibility(loadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        switch (loadMoreStatus) {
            case STATUS_FAIL:
                text.setText(R.string.brvah_load_failed);
                break;
            case STATUS_END:
                text.setText(R.string.brvah_load_end);
                break;
            case STATUS_COMPLETE:
                text.setText(R.string.brvah_load_more);
                break;
            default:
                text.setText(null);
        }
    }

    /** The listener that asks for the next page (null: no load-more footer is wanted). */
    public OnLoadMoreListener getLoadMoreView() {
        // Gives the listener, whereas the library's getLoadMoreView gives the footer's
        // BaseLoadMoreView.
        return listener;
    }

    /** Sets the footer's state (one of the STATUS_ values), e.g. back to complete on a new list. */
    public void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
    }
}
