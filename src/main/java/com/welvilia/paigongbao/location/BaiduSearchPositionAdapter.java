/*
 * RecyclerView adapter for LocationBean search results: each row shows the city plus address and
 * the name, and the selected row gets a check icon. It reads the caller's list directly, so
 * callers change that list and then notify. A row tap passes its index and item to the
 * OnPoiClickListener, and the adapter does not change the selection itself.
 */
package com.welvilia.paigongbao.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地点搜索结果列表适配器
 */

public class BaiduSearchPositionAdapter extends RecyclerView.Adapter {

    /**
     * The constructor always replaces this initial list with the caller's list.
     */
    private List<LocationBean> items = new ArrayList<>();
    private OnPoiClickListener clickListener;
    /**
     * Starts at 0, so the first row of a non-empty list is marked. A change shows only on the next
     * rebind, so setSelectedPosition needs a notify call after it.
     */
    private int selectedPosition;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newPoiViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LocatorSearchViewHolder) holder, position);
    }

    public BaiduSearchPositionAdapter(Context context, List<LocationBean> items) {
        this.items = items;
        this.context = context;
        this.selectedPosition = 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public LocatorSearchViewHolder newPoiViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the item's root element are not applied.
        View view = View.inflate(context, R.layout.location_item_poi,null);
        return new LocatorSearchViewHolder(view);
    }

    public void bindItem(LocatorSearchViewHolder holder, int position) {
        final LocationBean item = items.get(position);
        // City and address are joined with no separator, and a null part prints as "null".
        holder.addressView.setText(item.getCity()+item.getAddress());
        holder.nameView.setText(item.getName());

        // The icon is cleared on other rows because a recycled holder keeps the image from its
        // last bind.
        if (selectedPosition == position) {
            holder.selectedIcon.setImageResource(R.mipmap.position_is_select);
        } else {
            holder.selectedIcon.setImageDrawable(null);
        }
        // A new listener is set on every bind and captures the position and item of that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setClickListener(OnPoiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Row ids are the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * index is the row position the tapped view was bound at.
     */
    public interface OnPoiClickListener {
        void onItemClick(int index, LocationBean item);
    }



    public class LocatorSearchViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private ImageView selectedIcon;

        public LocatorSearchViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_poi_name);
            addressView = (TextView) itemView.findViewById(R.id.tv_poi_address);
            selectedIcon = (ImageView) itemView.findViewById(R.id.img_cur_point);
        }
    }
}
