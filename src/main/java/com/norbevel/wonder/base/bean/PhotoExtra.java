package com.norbevel.wonder.base.bean;

import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the photo viewer: the images, the one shown first, and the action the "more" sheet gets.
 */
public class PhotoExtra extends BaseExtra {
    public List<ImageInfo> images = new ArrayList<>();
    public int position;

    public static List<ImageInfo> toList(String url) {
        List<ImageInfo> list = new ArrayList<>();
        list.add(ImageInfo.build(url, ""));
        return list;
    }

    public static List<ImageInfo> toList(List<String> urls) {
        List<ImageInfo> list = new ArrayList<>();
        for (String url : urls) {
            list.add(ImageInfo.build(url, ""));
        }
        return list;
    }
}
