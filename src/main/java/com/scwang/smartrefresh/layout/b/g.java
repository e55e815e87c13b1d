package com.scwang.smartrefresh.layout.b;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 简单多功能监听器
 */
public class g implements c {

    /**
     * Every callback in this class has an empty body and keeps no state, so a subclass overrides
     * only the events it needs.
     */
    @Override
    public void a(com.scwang.smartrefresh.layout.a.f refreshView, int height, int maxDragHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.f refreshView, boolean success) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.f refreshView, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g refreshView, int height, int maxDragHeight) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g refreshView, boolean success) {

    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g refreshView, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * refreshLayout is never null here, as annotated.
     */
    @Override
    public void a(@NonNull j refreshLayout) {

    }

    /**
     * The layout and both states are non-null; oldState and newState describe one transition.
     */
    @Override
    public void a(@NonNull j refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.f refreshView, int height, int maxDragHeight) {

    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.g refreshView, int height, int maxDragHeight) {

    }

    /**
     * 开始加载
     *
     * @param refreshLayout 上拉刷新/下拉加载 布局
     */
    @Override
    public void onLoadMore(@NonNull j refreshLayout) {

    }
}
