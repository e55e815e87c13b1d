// Stand-in for PictureSelector's gallery and preview screens: returns the files a test chose (none: cancelled), or shows one picked image.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_PREVIEW = "previewPath";
    private static List<String> nextPicked;

    // Test hook: the files the next gallery visit picks.
    public static void setNextPicked(List<String> paths) {
        nextPicked = paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String preview = getIntent().getStringExtra(EXTRA_PREVIEW);
        if (preview != null) {
            PhotoView view = new PhotoView(this);
            view.setImageBitmap(BitmapFactory.decodeFile(preview));
            view.setOnClickListener(v -> finish());
            setContentView(view);
            return;
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        int max = getIntent().getIntExtra(EXTRA_MAX, Integer.MAX_VALUE);
        if (nextPicked != null) {
            for (String path : nextPicked) {
                // Picks beyond the limit are dropped without notice, whereas the library's gallery
                // stops the user at the limit.
                if (picked.size() < max) picked.add(new LocalMedia(path));
            }
        }
        nextPicked = null;
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }
}
