/*
 * Holds the finished strokes in drawing order plus one stroke in progress. getCachePath returns
 * null until resetCachePath is first called, and each reset swaps in a new empty PathBean without
 * storing the old one; getPaths hands out the live list.
 */
package com.github.gcacace.signaturepad.manager;

import com.github.gcacace.signaturepad.bean.PathBean;

import java.util.ArrayList;
import java.util.List;

public class PathManager {
    private List<PathBean> paths;
    private PathBean cachePath;

    public PathManager() {
        paths = new ArrayList<>();
    }

    public PathBean getCachePath() {
        return cachePath;
    }

    public void resetCachePath() {
        cachePath = null;
        cachePath = new PathBean();
    }

    public List<PathBean> getPaths() {
        return paths;
    }

    public void addPath(PathBean path) {
        paths.add(path);
    }

    public void removeLastPath() {
        // The emptiness check avoids remove(-1), which would throw.
        if (paths != null && !paths.isEmpty())
            paths.remove(paths.size() - 1);
    }

    public void clearAllPath() {
        if (paths != null && !paths.isEmpty()) {
            paths.clear();
        }
    }

    @Override
    public String toString() {
        return "PathManager{" +
                ", paths=" + paths +
                ", paths.size = " + paths.size() +
                '}';
    }
}
