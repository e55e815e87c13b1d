/*
 * Declares controls for a pull-to-refresh container; every method except getLayout returns
 * RefreshLayout, so calls can be chained on one instance.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.FloatRange;
import android.view.ViewGroup;

/**
 * 刷新布局控制器
 */
public interface RefreshLayout {
    /**
     * rate must lie between 1 and 100, as annotated.
     */
    RefreshLayout setHeaderMaxDragRate(@FloatRange(from = 1,to = 100) float rate);

    /**
     * Takes an int delay; the no-argument overload at the end takes none.
     */
    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * 获取布局对象
     */
    ViewGroup getLayout();

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();
}
