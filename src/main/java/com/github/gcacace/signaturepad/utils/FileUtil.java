package com.github.gcacace.signaturepad.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /**
     * A new file under wonder/img for a picture saved to the gallery.
     */
    public static File getImageFile(Context context) {
        return new File(getDir(context), "wonder/img/img_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Copies src to dst; an existing dst is only replaced when overwrite is set.
     */
    public static boolean copyFile(File src, File dst, boolean overwrite) {
        if (dst.exists() && !overwrite) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tells the media scanner about the file so the gallery shows it.
     */
    public static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
