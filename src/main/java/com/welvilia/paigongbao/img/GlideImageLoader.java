/*
 * Loads local image files into image views for the image picker library through Glide. Thumbnails
 * use the same default drawable as placeholder and error image, while previews set neither.
 */
package com.welvilia.paigongbao.img;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.welvilia.paigongbao.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调
        // path is read as a file on the device and wrapped in a file Uri; width and height are not
        // used.
        Glide.with(activity)
           .load(Uri.fromFile(new File(path)))
           .placeholder(R.drawable.ic_default_image)
           .error(R.drawable.ic_default_image)
           .diskCacheStrategy(DiskCacheStrategy.ALL)
           .into(imageView);//设置图片
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {//显示预览图片回调

        Glide.with(activity)
            .load(Uri.fromFile(new File(path)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
