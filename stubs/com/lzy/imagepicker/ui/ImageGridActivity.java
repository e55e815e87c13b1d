// Stand-in for ImagePicker's image grid (the device's gallery): returns the files a test chose as ImageItems (none: cancelled).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static List<String> nextPicked;

    // Test hook: the files the next gallery visit picks.
    public static void setNextPicked(List<String> paths) {
        nextPicked = paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> items = new ArrayList<>();
        if (nextPicked != null) {
            for (String path : nextPicked) {
                if (items.size() >= ImagePicker.getInstance().getSelectLimit()) break;
                ImageItem item = new ImageItem();
                item.path = path;
                items.add(item);
            }
        }
        nextPicked = null;
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(1004, new Intent().putExtra("extra_result_items", items));
        }
        finish();
    }
}
