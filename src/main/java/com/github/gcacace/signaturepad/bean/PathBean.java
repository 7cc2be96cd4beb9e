/*
 * Ordered list of NodeBean samples making up one stroke; getNodes returns the same list object, so
 * changes made through it show up here.
 */
package com.github.gcacace.signaturepad.bean;

import java.util.ArrayList;
import java.util.List;

public class PathBean {
    public List<NodeBean> nodes = new ArrayList<>();

    public void addNode(NodeBean node) {
        nodes.add(node);
    }

    public List<NodeBean> getNodes() {
        return nodes;
    }

    @Override
    public String toString() {
        return "PathBean{" +
                "nodes.size = " + nodes.size() +
                '}';
    }
}
