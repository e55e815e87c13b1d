/*
 * Loads a whole asset into memory and returns it as one UTF-8 string.
 */
package com.welvilia.wsybase.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from assets.
 */
public class AssetTextReader {

    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // Copies the stream in 8 KB chunks until read returns -1.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decodes only after all bytes are in, so multi-byte characters split across chunks
            // stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException("Cannot read asset " + fileName, e);
        }
    }
}
