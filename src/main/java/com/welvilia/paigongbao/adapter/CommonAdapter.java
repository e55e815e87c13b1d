/*
 * Base RecyclerView adapter that inflates one layout per row and leaves the binding of item data
 * to subclasses through convertItem. createHolder builds each holder and records the first parent
 * it sees. bindHolder stores the position and attaches click and long-click listeners, which
 * report the parent, item and position to the optional OnItemEventListener. It then calls
 * convertItem. setData replaces the list contents and refreshes the whole list.
 */
package com.welvilia.paigongbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilia.paigongbao.listen.OnItemEventListener;
import com.welvilia.paigongbao.listen.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T> data;
    protected int layoutId;
    protected LayoutInflater inflater;
    /**
     * Captured on the first createHolder call and reused in every listener callback; null until a
     * holder has been created.
     */
    protected ViewGroup parent;

    /**
     * May be null. Both listeners check it on each event, so it can be set or replaced after rows
     * are bound.
     */
    private OnItemEventListener listener;

    public CommonAdapter setListener(OnItemEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param context  上下文
     * @param layoutId 布局id
     * @param datas    数据
     */
    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.get(context, null, parent, layoutId, -1);
        if (this.parent == null) {
            this.parent = parent;
        }
        return viewHolder;
    }

    protected int getHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        holder.setPosition(position);
        setItemListeners(position, holder);
        T item = data.get(position);
        convertItem(holder, item);
    }

    /**
     * The click listener reports the position captured at bind time. The long-click listener
     * rereads the holder's adapter position when pressed.
     */
    protected void setItemListeners(final int position, final ViewHolder holder) {
        int viewType = getItemViewType(position);
        if (!isItemEnabled(viewType)) return;
        // set Clicker
        View rootView = holder.getRootView();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(parent, v, data.get(position), position);
                }
            }
        });
        // set LongClicker
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    int position = getHolderPosition(holder);
                    return listener.onItemLongClick(parent, v, data.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    public void setData(List<T> data) {
        // The incoming list is copied before clear, so passing the adapter's own list keeps its
        // items instead of emptying it. When no list is held yet, the given one is adopted by
        // reference. A null argument empties an existing list.
        if (this.data != null) {
            if (data != null) {
                List<T> l = new ArrayList<T>();
                l.addAll(data);
                this.data.clear();
                this.data.addAll(l);
            } else {
                this.data.clear();
            }
        } else {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public abstract void convertItem(ViewHolder holder, T item);

    /**
     * Subclasses override this to leave rows of some view types without listeners.
     */
    protected boolean isItemEnabled(int viewType) {
        return true;
    }

}
