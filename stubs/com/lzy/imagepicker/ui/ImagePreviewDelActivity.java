// Stand-in for ImagePicker's preview screen: shows the given images one at a time (tap for the next), "删除" removes the shown one, Back returns what is left.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private int position;
    private TextView title;
    private ImageView imageView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        TextView delete = new TextView(this);
        delete.setText("删除");
        // The shown image is deleted at once, whereas the library first asks in a dialog.
        delete.setOnClickListener(v -> deleteCurrent());
        imageView = new ImageView(this);
        // A tap steps to the next image and wraps to the first, whereas the library pages by
        // swiping and a tap toggles its title bar.
        imageView.setOnClickListener(v -> show(position + 1));
        root.addView(title);
        root.addView(delete);
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show(getIntent().getIntExtra("selected_image_position", 0));
    }

    private void show(int p) {
        position = p % items.size();
        title.setText((position + 1) + "/" + items.size());
        ImagePicker.getInstance().getImageLoader().displayImagePreview(this, items.get(position).path, imageView, 0, 0);
    }

    private void deleteCurrent() {
        items.remove(position);
        if (items.isEmpty()) {
            onBackPressed();
        } else {
            show(Math.min(position, items.size() - 1));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(1005, new Intent().putExtra("extra_image_items", items));
        finish();
    }
}
