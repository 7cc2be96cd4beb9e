/*
 * Plain record of an id, an image string, the image height and width and a status, with a toString
 * that prints every field.
 */
package com.norbevel.wonder.index.home.bean;

public class Produce {

    public int id;
    public String img;
    public int img_height;

    public int img_width;
    public int status;

    @Override
    public String toString() {
        return "Produce [id=" + id + ", img=" + img + ", img_height=" + img_height + ", img_width=" + img_width
                + ", status=" + status + "]";
    }


}
