/*
 * One image entry with several URL variants, a description, a type, a size stored as strings and a
 * list position.
 */
package com.norbevel.wonder.index.user.bean;

public class ImageInfo {

    public int id;
    public String img;
    public String bigImg;
    public String orginalImg;
    public String imgDes;
    public int type;
    public String img_width;
    public String img_height;

    public String url;

    public int position;

    /**
     * Sets only img and imgDes; ints stay zero and the other strings null.
     */
    public static ImageInfo build(String img, String des) {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.img = img;
        imageInfo.imgDes = des;
        return imageInfo;
    }
}
