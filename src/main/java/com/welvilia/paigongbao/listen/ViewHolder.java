/*
 * Wraps one inflated list item view for RecyclerView and caches its child views by id, so a child
 * that is found is looked up in the layout only once per holder. The static get inflates a new
 * item and holder when no recycled view is given; otherwise it reuses the holder kept as that
 * view's tag and updates its position. Only the four-argument constructor stores that tag, and get
 * relies on it for recycled views.
 */
package com.welvilia.paigongbao.listen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * RecyclerView ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    // view在 ViewHolder 中保存一份引用
    private View rootView;

    // 上下文对象
    private Context context;

    // item layoutId
    private int layoutId;

    // item View ，通过 findViewById() 来获取,和一般 findViewById() 不同的是只找一次.
    private SparseArray<View> views;

    // item position
    private int position;

    /**
     * Registers itself as the root view's tag so get can find it again when the view is recycled;
     * parent is not kept.
     */
    public ViewHolder(Context context, View itemView,
                      ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.position = position;
        this.views = new SparseArray<>();
        // 设置 Tag
        rootView.setTag(this);
    }

    /**
     * Leaves position at 0 and sets no tag on the view.
     */
    public ViewHolder(Context context,View view){
        super(view);
        this.context = context;
        this.rootView = view;
        this.views = new SparseArray<>();
    }

    /**
     * 获得 ViewHolder 对象
     */
    @SuppressWarnings("unchecked")
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {

        // Both branches depend on the caller passing back a view that get itself produced earlier.
        ViewHolder holder = null;
        if (convertView == null) {
            // 创建根 View
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, view, parent, position);
            holder.layoutId = layoutId;
        } else {
            // 从 Tag 中获得缓存的 ViewHolder
            holder = (ViewHolder) convertView.getTag();
            // 修改 position
            holder.position = position;
        }
        return holder;
    }

    /**
     * 根据 id 获得的 View(在 item layout 中)
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // On a miss the layout is searched and the result is stored; an id that is not found
        // yields null and is searched for again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast, so asking for the wrong view type fails with a ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    /**
     * 获得 item 根 View
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Returns this so calls can be chained; the id must name a TextView.
     */
    public ViewHolder setText(int viewId, String value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * 如果同一个 View 复用，position 需要修改
     */
    public void setPosition(int position) {
        this.position = position;
    }


}
