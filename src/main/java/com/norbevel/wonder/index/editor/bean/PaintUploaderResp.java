/*
 * Two string fields, aid and produce_id, with a toString that prints both values in quotes.
 */
package com.norbevel.wonder.index.editor.bean;

public class PaintUploaderResp {
    public String aid;
    public String produce_id;

    @Override
    public String toString() {
        return "PaintUploaderResp{" +
                "aid='" + aid + '\'' +
                ", produce_id='" + produce_id + '\'' +
                '}';
    }
}
