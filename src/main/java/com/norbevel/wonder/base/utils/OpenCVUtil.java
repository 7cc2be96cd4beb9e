package com.norbevel.wonder.base.utils;

import android.graphics.Bitmap;

import java.lang.reflect.Method;

public class OpenCVUtil {

    //OpenCV库加载并初始化
    public static void init(){
        // Calls com.norbevel.opencv.utils.OpenCVUtil by reflection, so there is no compile-time
        // dependency on it. A missing class or failed call is only printed.
        Class<?> cla = null;
        try {
            cla = Class.forName("com.norbevel.opencv.utils.OpenCVUtil");
            Method method = cla.getMethod("init");
            method.invoke(cla.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //直接调用本地OpenCV类
    public static Bitmap gray(Bitmap map, int type) {
        // Returns null when the class is missing or the call fails, so callers must check for it.
        Bitmap bitmap = null;
        Class<?> cla = null;
        try {
            cla = Class.forName("com.norbevel.opencv.utils.OpenCVUtil");
            Method method = cla.getMethod("switchWithNative", Bitmap.class, int.class);
            bitmap = (Bitmap) method.invoke(cla.newInstance(), map, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
