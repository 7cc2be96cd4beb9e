/*
 * MultiItemEntity marks a data item that reports its own integer view type, so one list can mix
 * item layouts.
 */
package com.norbevel.wonder.base.widget.recycleradapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
