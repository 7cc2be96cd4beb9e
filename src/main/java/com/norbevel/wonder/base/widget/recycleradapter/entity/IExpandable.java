/*
 * IExpandable describes an item that has a nesting level, a list of sub-items of type T, and an
 * expanded flag that callers can read and set.
 */
package com.norbevel.wonder.base.widget.recycleradapter.entity;

import java.util.List;

public interface IExpandable<T> {
    int getLevel();

  
    List<T> getSubItems();

   
    boolean isExpanded();

    
    void setExpanded(boolean expanded);
}
