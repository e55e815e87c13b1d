// Replacement for SmartRefreshLayout 1.x (not served): a FrameLayout around its content; pulling past the content's top or end, or autoRefresh()/autoLoadMore(), calls the listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshHeader header;
    private int[] primaryColors;
    private RefreshState state = RefreshState.None;
    /**
     * enableAutoLoadMore is stored but never read, so reaching the list's end loads more only on a
     * pull, unlike SmartRefreshLayout.
     */
    private boolean enableRefresh = true, enableLoadMore = true, enableAutoLoadMore = true, noMoreData;
    /**
     * Stored only: with no drag here it has no effect, unlike SmartRefreshLayout, where it caps
     * how far the header can be pulled.
     */
    private float headerMaxDragRate = 2.5f;
    private float downY;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        header.getView().setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        if (primaryColors != null) header.setPrimaryColors(primaryColors);
        // The header lies over the top of the content and shows only while refreshing;
        // SmartRefreshLayout slides it in above the content instead.
        addView(header.getView(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (header != null) header.setPrimaryColors(primaryColors);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (multiPurposeListener != null) multiPurposeListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) return false;
        if (loadMoreListener == null && multiPurposeListener == null) return false;
        setState(RefreshState.Loading);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (multiPurposeListener != null) multiPurposeListener.onLoadMore(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return later(delayed, () -> {
            noMoreData = false;
            if (state == RefreshState.Refreshing) setState(RefreshState.None);
        });
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return later(delayed, () -> {
            if (state == RefreshState.Loading) setState(RefreshState.None);
        });
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /**
     * Once the finger passes three touch slops, refresh or load-more starts at once, with no
     * release needed and no drag of the content, unlike SmartRefreshLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || content == null) return false;
        float dy = event.getY() - downY;
        float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
        if (dy > slop && !content.canScrollVertically(-1)) return autoRefresh();
        if (dy < -slop && !content.canScrollVertically(1)) return autoLoadMore();
        return false;
    }

    private SmartRefreshLayout later(int delayed, Runnable action) {
        if (delayed > 0) handler.postDelayed(action, delayed);
        else action.run();
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null) header.getView().setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        if (multiPurposeListener != null) multiPurposeListener.onStateChanged(this, old, newState);
    }
}
