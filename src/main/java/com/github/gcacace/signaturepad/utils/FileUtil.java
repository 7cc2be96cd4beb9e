package com.github.gcacace.signaturepad.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app: the storage root its wonder/img and wonder/voice files live under, and the
 * sketch bitmap written out as a PNG.
 */
public class FileUtil {

    /**
     * External storage when mounted, else the app cache directory (as CameraUtil does); the
     * wonder/img and wonder/voice folders the callers write into are made here.
     */
    public static File getDir(Context context) {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = context.getCacheDir();
        }
        new File(dir, "wonder/img").mkdirs();
        new File(dir, "wonder/voice").mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap to wonder/img/sketch_<time>.png; null if it can't be written.
     */
    public static File bitmap2File(Context context, Bitmap bitmap) {
        File file = new File(getDir(context), "wonder/img/sketch_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
