// Stand-in for BRVAH's listener.OnLoadMoreListener: asked for the next page by the load-more module.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
