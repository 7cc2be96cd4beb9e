/*
 * Reads an asset file into a String, or returns null if it cannot be read.
 */
package com.norbevel.wonder.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled resources.
 */
public class ResourceUtil {

    /**
     * The whole asset file as UTF-8 text; null when it cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the stream in 4 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding happens after all bytes are collected, so a multi-byte character split
            // between two reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("getFromAssets " + fileName + ": " + e.getMessage());
            return null;
        }
    }
}
