/*
 * Keeps a copy of the nearest section header drawn at the top of a RecyclerView, pushed upward
 * when the next header arrives. Each frame, onDraw calls updatePinnedHeader, which maps the first
 * visible child to its header through the per-view-type callbacks and rebuilds a private header
 * view when that changes. onDraw then computes the header offset and clips rows beneath it.
 * onDrawOver, run after the rows are drawn, reopens the clip and paints the header, reusing
 * clipBounds and pinnedTop from the same frame.
 */
package com.welvilia.paigongbao.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * recyclerview分组粘连
 */

public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    private final SparseArray<PinnedHeaderCallback> callbacks;    //SparseArray声明头视图索引值的回调
    private final RecyclerView.AdapterDataObserver dataObserver;    //RecyclerView.AdapterDataObserver，recyclerview的列表数据变化

    private RecyclerView.Adapter adapter;
    private View pinnedHeader;

    private boolean dataChanged;
    private int pinnedPosition;
    private int pinnedTop;
    private Rect clipBounds;

    public PinnedHeaderDecoration() {
        this.callbacks = new SparseArray<>();
        this.dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                //列表数据变化，dataChanged为true
                dataChanged = true;
            }
        };

        this.pinnedPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Rows of this view type are headers wherever the callback says they are pinned.
     */
    public void registerTypePinnedHeader(int itemType, PinnedHeaderCallback callback) {
        // Keyed by view type: registering a type again replaces its callback, and a type with no
        // callback is never treated as a header.
        callbacks.put(itemType, callback);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //更新头布局
        updatePinnedHeader(parent);

        if (pinnedHeader != null) {
            //默认pinnedTop为0, pinnedHeader.getTop()为RecyclerView的上边距
            //pinnedHeader.getTop() + pinnedHeader.getHeight()为头布局底部的位置
            int dividerTop = pinnedHeader.getTop() + pinnedHeader.getHeight();

            //findChildViewUnder（查找给定点下的最顶层视图）
            //当下一级的头布局碰到顶部时候，dividerTop不为pinnedHeader.getHeight(头布局的高度)
            //因为下一级头布局会超过上一级
            //当没有头布局的时候，dividerTop是Item第一个条目的位置
            View child = parent.findChildViewUnder(c.getWidth() / 2, dividerTop + 1);

            //当第二级头布局没有碰到屏幕顶部就不执行
            //当第三级头布局没有碰到第二级头布局，就不执行
            if (isHeaderView(parent, child)) {

                // When the row just under the pinned header is itself a header, the pinned one
                // shifts up by the overlap: height 48 and next header top 30 give pinnedTop -18,
                // so it spans -18 to 30 and is pushed off as the next header rises.
                pinnedTop = child.getTop() - pinnedHeader.getHeight();
            } else {

                pinnedTop = 0;
            }

            clipBounds = c.getClipBounds();
            // Clipping from the header's bottom down keeps the rows, drawn after onDraw on this
            // canvas, from showing behind the pinned header; with pinnedTop 0 and height 48,
            // nothing above y 48 is painted.
            clipBounds.top = pinnedTop + pinnedHeader.getHeight();

            c.clipRect(clipBounds);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //绘制头布局
        if (pinnedHeader != null) {
            c.save();

            // Resetting top to 0 and unioning it back reopens the area clipped in onDraw so the
            // header can be painted there; save and restore undo both the clip and the translate.
            clipBounds.top = 0;

            c.clipRect(clipBounds, Region.Op.UNION);

            c.translate(0f, pinnedTop);

            //绘制头布局
            pinnedHeader.draw(c);
            c.restore();
        }
    }

    /**
     * 会根据第一条item的position找到对应头布局的position
     */
    private void updatePinnedHeader(RecyclerView parent) {
        updateAdapter(parent);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager != null && layoutManager.getChildCount() > 0) {
            View topChild = layoutManager.getChildAt(0);
            int adapterPosition = ((RecyclerView.LayoutParams) topChild.getLayoutParams()).getViewAdapterPosition();
            int headerPosition = findHeaderPosition(parent, adapterPosition);

            // A negative result or the same header as before leaves the existing pinnedHeader
            // untouched, so the bind and measure below run only when the pinned section changes.
            if (headerPosition >= 0 && pinnedPosition != headerPosition) {
                //pinnedPosition记录头布局的position
                pinnedPosition = headerPosition;

                int viewType = adapter.getItemViewType(headerPosition);
                // The holder is created and bound outside recycling, and its view is not added to
                // the parent; this class only measures, lays out and draws it.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(parent, viewType);
                adapter.bindViewHolder(viewHolder, headerPosition);

                pinnedHeader = viewHolder.itemView;

                ViewGroup.LayoutParams layoutParams = pinnedHeader.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pinnedHeader.setLayoutParams(layoutParams);
                }

                int widthSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                        View.MeasureSpec.EXACTLY
                );

                // A fixed pixel height has zero mode bits and so reads as UNSPECIFIED, which
                // becomes EXACTLY: a height of 48 measures as EXACTLY 48, then capped to the
                // parent's padded height.
                int heightSize = View.MeasureSpec.getSize(layoutParams.height);
                int heightMode = View.MeasureSpec.getMode(layoutParams.height);
                if (heightMode == View.MeasureSpec.UNSPECIFIED) heightMode = View.MeasureSpec.EXACTLY;
                //parent.getHeight()指的是RecyclerView的高度
                //parent.getPaddingTop()指的是RecyclerView的上边距
                //parent.getPaddingBottom()指的是RecyclerView的下边距
                int maxHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
                if (heightSize > maxHeight) heightSize = maxHeight;

                int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
                pinnedHeader.measure(widthSpec, heightSpec);

                pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());

            }


        }
    }

    private int findHeaderPosition(RecyclerView parent, int fromPosition) {
        if (fromPosition > adapter.getItemCount() || fromPosition < 0) {
            return -1;
        }

        // Walks backward to the closest header: with headers at 0 and 5 and first row 7 it checks
        // 7, 6, 5 and returns 5; no header at or before it gives -1.
        int position = fromPosition;
        while (position >= 0) {
            int viewType = adapter.getItemViewType(position);
            if (isHeaderAt(parent, position, viewType)) {
                return position;
            }

            position--;
        }

        return -1;
    }

    private boolean isHeaderAt(RecyclerView parent, int position, int viewType) {
        PinnedHeaderCallback callback = callbacks.get(viewType);
        return callback != null && callback.isPinned(parent, position);
    }

    private boolean isHeaderView(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        int viewType = adapter.getItemViewType(position);
        return isHeaderAt(parent, position, viewType);
    }

    private void updateAdapter(RecyclerView parent) {
        RecyclerView.Adapter newAdapter = parent.getAdapter();
        // A swapped adapter or a whole-data change drops the cached header and moves the observer
        // registration to the current adapter, so the next lookup rebuilds from the adapter's
        // current data.
        if (adapter != newAdapter || dataChanged) {
            resetPinnedHeader();

            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }

            adapter = newAdapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }

    private void resetPinnedHeader() {
        pinnedPosition = RecyclerView.NO_POSITION;
        pinnedHeader = null;
    }

    public interface PinnedHeaderCallback {
        boolean isPinned(RecyclerView parent, int position);
    }
}
