package com.welvilia.paigongbao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvilia.paigongbao.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file before upload.
 */
public class ImageCompressUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at a reduced size and writes it as a JPEG into the cache dir.
     *
     * @return the path of the compressed file, or the given path when it cannot be compressed
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File file = File.createTempFile("compress_", ".jpg", BaseActivity.getAppContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
