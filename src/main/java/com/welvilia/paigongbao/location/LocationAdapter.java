/*
 * RecyclerView adapter for BaiDuMapActivity's place list: each row shows a LocationBean's name and
 * address, and the selected row is marked with a check icon. It holds the activity's own list
 * object, so the activity refills that list and calls notifyDataSetChanged instead of passing in
 * new data. A row tap goes to OnLocationClickListener with the row index and item, and the
 * listener moves the selection through setSelectedPosition.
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

import java.util.List;

/**
 *
 * 百度地图 位置选择 RecyclerView 适配器
 */

public class LocationAdapter extends RecyclerView.Adapter {

    /**
     * The same object as the activity's locations list, with no copy made, so its size and
     * contents change under the adapter.
     */
    private List<LocationBean> items;
    private OnLocationClickListener clickListener;
    /**
     * Starts at 0, so the first row is marked by default. A change shows only after a notify call.
     */
    private int selectedPosition;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LocationViewHolder) holder, position);
    }

    public LocationAdapter(Context context, List<LocationBean> items) {
        this.items = items;
        this.context = context;
        this.selectedPosition = 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public LocationViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the item's root element are not applied.
        View view = View.inflate(context, R.layout.location_item_poi,null);
        return new LocationViewHolder(view);
    }

    public void bindItem(LocationViewHolder holder, int position) {
        final LocationBean item = items.get(position);
        // Only the address is shown, while BaiduSearchPositionAdapter puts the city in front of
        // it.
        holder.addressView.setText(item.getAddress());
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


    public void setClickListener(OnLocationClickListener clickListener) {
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
     * BaiDuMapActivity implements this. Its handler marks the row, moves the map to the item and
     * makes it the pick.
     */
    public interface OnLocationClickListener {
        void onItemClick(int index, LocationBean item);
    }



    public class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private ImageView selectedIcon;

        public LocationViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_poi_name);
            addressView = (TextView) itemView.findViewById(R.id.tv_poi_address);
            selectedIcon = (ImageView) itemView.findViewById(R.id.img_cur_point);
        }
    }
}
