/*
 * Gives each OnMultiPurposeListener callback an empty body, so a subclass overrides only the
 * header, footer, refresh, load-more or state events it handles and the others are ignored without
 * being written out.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 简单多功能监听器
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    /**
     * Footer and header callbacks mirror each other and, like every method here, return without
     * reading their arguments.
     */
    @Override
    public void onFooterReleased(RefreshFooter refreshView, int height, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter refreshView, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter refreshView, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader refreshView, int height, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader refreshView, boolean success) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader refreshView, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * Empty by default: a subclass that wants refresh work must override this, since nothing here
     * starts or ends a refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Ignores state changes unless overridden; all three arguments are marked non-null, so an
     * override need not check them.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter refreshView, int height, int maxDragHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader refreshView, int height, int maxDragHeight) {

    }

    /**
     * 开始加载
     *
     * @param refreshLayout 上拉刷新/下拉加载 布局
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
