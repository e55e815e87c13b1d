/*
 * Shows the picked images in a RecyclerView, followed by an add tile while fewer than maxCount are
 * picked. setItems copies the given list and appends an empty ImageItem as that tile, and
 * getSelectedItems strips it again. Each holder reports a click on the tile as
 * AdapterView.INVALID_POSITION, so a listener receives -1 for the tile and the row index for an
 * image.
 */
package com.welvilia.paigongbao.img;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.welvilia.paigongbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的Adapter
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder>{

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<ImageItem> items;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    /**
     * Upper limit on picked images. It must be set before setItems runs, as the constructor does,
     * because setItems reads it.
     */
    private int maxCount;

    private boolean hasAddButton;

    public ImagePickerAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<ImageItem> items) {
        this.items = new ArrayList<>(items);
        // Example: maxCount 9 with 3 images gives 4 rows, the last being the add tile. With 9
        // images no tile is added and hasAddButton is false.
        if(getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            hasAddButton = true;
        } else
            hasAddButton = false;
        notifyDataSetChanged();
    }

    /**
     * With the tile present, a new list without the last row is returned; without it, the
     * adapter's own list is returned.
     */
    public List<ImageItem> getSelectedItems() {
        if(hasAddButton)
            return new ArrayList<>(items.subList(0, items.size()-1));
        return items;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView imageView;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {

            itemView.setOnClickListener(this);
            ImageItem item = items.get(position);
            if(hasAddButton && position == getItemCount()-1) {//如果显示添加按钮，并且位置在最后
                imageView.setImageResource(R.drawable.selector_image_add);
                this.position = AdapterView.INVALID_POSITION;
            } else {
                // context is cast to Activity, so the adapter must be built with an Activity. The
                // loader is whichever one is set on ImagePicker.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
                this.position = position;
            }

        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null)
                itemClickListener.onItemClick(v, position);
        }
    }

}
