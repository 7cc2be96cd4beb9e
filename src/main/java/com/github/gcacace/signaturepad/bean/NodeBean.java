/*
 * Plain mutable record of one sampled point of a stroke: its position, touch action code, the pen
 * settings in force, a timestamp, and the container size and density it was taken against.
 */
package com.github.gcacace.signaturepad.bean;

public class NodeBean {
    public float x;
    public float y;

    public int touchEvent;      //  按键状态

    public String penColor;     //  画笔颜色
    public int penMaxWidth;     //  最大宽度
    public int penMinWidth;     //  最小宽度
    public int penWidth;        //  当前宽度
    public int penType;         //  当前画笔类型
    public long time;           //  当前时间

    public int sketchpadHeight; //  容器相对高度
    public int sketchpadWidth;  //  容器相对宽度
    public float density;

    @Override
    public String toString() {
        // Leaves out the container size and density fields.
        return "NodeBean{" +
                "x=" + x +
                ", y=" + y +
                ", touchEvent=" + touchEvent +
                ", penColor=" + penColor +
                ", penMaxWidth=" + penMaxWidth +
                ", penMinWidth=" + penMinWidth +
                ", penWidth=" + penWidth +
                ", penType=" + penType +
                ", time=" + time +
                '}';
    }
}
