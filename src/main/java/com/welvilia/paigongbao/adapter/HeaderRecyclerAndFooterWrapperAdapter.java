/*
 * Wraps another RecyclerView adapter and puts header rows before its items and footer rows after
 * them, translating positions between the two. Each header is stored under a view type counting up
 * from 1000000 and holds a one-entry array from layout id to data; each footer is a ready-made
 * view keyed by view type. getItemViewType decides which block a position falls in, and
 * onCreateViewHolder and onBindViewHolder route by that type, with header binding going to the
 * subclass via bindHeaderView and the rest to the inner adapter. Grid and staggered layouts give
 * header and footer rows the full width.
 */
package com.welvilia.paigongbao.adapter;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.welvilia.paigongbao.listen.ViewHolder;

public  abstract  class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**头部view */
    private SparseArrayCompat<SparseArrayCompat> headerItems=new SparseArrayCompat<>();
    /**底部view */
    private SparseArrayCompat<View> footerViews=new SparseArrayCompat<>();

    /**内部使用的适配器 */
    protected RecyclerView.Adapter innerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /* * 获得头部View的个数  */
    public int getHeadersCount() {
        return headerItems.size();
    }

    /* * 获得底部View的个数  */
    public int getFootersCount() {
        return footerViews.size();
    }


    /* 内部被适配器的itemcount  */
    private int getInnerItemCount() {
        // A null inner adapter counts as zero items, leaving only headers and footers.
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    /* * 是否是头部  */
    public boolean isHeader(int position) {
        return getHeadersCount() > position;
    }

    /* * 是否是底部  * */
    public boolean isFooter(int position) {
        // With two headers and three inner items, positions 5 and up are footers.
        return position >= getHeadersCount()+getInnerItemCount();
    }

    /**
     * Called for header rows only: type receives the header's layout id and data the object stored
     * with it.
     */
    protected abstract void bindHeaderView(ViewHolder holder, int position,int type, Object data);

    /* * 添加一个头部View，type从1000000起递增  */
    public void addHeader(int layoutId, Object data) {
        SparseArrayCompat<Object> header = new SparseArrayCompat<>();
        header.put(layoutId, data);
        // The key becomes the view type, so with two headers present the new one gets 1000002;
        // rising keys keep the sorted array in insertion order.
        headerItems.put(headerItems.size() + 1000000, header);
    }

    /* * 设置头部View  */
    public void setHeader(int position,int layoutId,Object data){
        // An existing index is replaced in place and keeps its view type; an index equal to or
        // past the size appends at the end instead.
        if(headerItems.size()>position){
            SparseArrayCompat<Object> header = new SparseArrayCompat<>();
            header.put(layoutId, data);
            headerItems.setValueAt(position, header);
        }else if(headerItems.size()==position){
            addHeader(layoutId,data);
        }else {
            addHeader(layoutId,data);
        }
    }



    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // keyAt reads keys in ascending order, which matches insertion order.
            return headerItems.keyAt(position);
        }
        if (isFooter(position)) {
            // Removes both earlier blocks to get the footer index, e.g. two headers, three items:
            // position 5 is footer 0.
            return footerViews.keyAt(position - getHeadersCount()-getInnerItemCount());
        }
        // Inner view types must not equal any header or footer key, or onCreateViewHolder would
        // route them to those branches.
        return innerAdapter.getItemViewType(position-getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (headerItems.get(viewType)!=null){
            // The holder is built from the header's layout id; its data is bound later in
            // onBindViewHolder.
            return ViewHolder.get(parent.getContext(),null,parent,headerItems.get(viewType).keyAt(0),-1);
        }
        if (footerViews.get(viewType)!=null){
            return new ViewHolder(parent.getContext(),footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent,viewType);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            int layoutId=headerItems.get(getItemViewType(position)).keyAt(0);
            bindHeaderView((ViewHolder)holder, position,layoutId,headerItems.get(getItemViewType(position)).get(layoutId));
            return;
        }
        if (isFooter(position)) {
            return;
        }
        // The inner adapter sees positions with the header count removed.
        innerAdapter.onBindViewHolder(holder,  position-getHeadersCount());
    }


    @Override
    public int getItemCount() {
        return getInnerItemCount()+getHeadersCount()+getFootersCount();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (innerAdapter != null) innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            // Header and footer rows fill the whole row; other rows keep the span from the
            // previous lookup, or 1 if there was none.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headerItems.get(viewType)!=null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (footerViews.get(viewType)!=null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (innerAdapter != null) innerAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();
        // Staggered grids have no span lookup, so full width is set on each header or footer
        // item's own layout params.
        if (isHeader(position)||isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null&& lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
}
