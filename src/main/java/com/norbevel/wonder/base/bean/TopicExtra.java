package com.norbevel.wonder.base.bean;

import com.norbevel.wonder.index.home.bean.PaintGroupBean;

/**
 * Opens a topic page: the topic itself in obj; extra 1 also opens the topic's web page.
 */
public class TopicExtra extends BaseExtra {
    public PaintGroupBean obj;
}
