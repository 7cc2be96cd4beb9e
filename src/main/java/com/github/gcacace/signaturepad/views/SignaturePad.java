/*
 * Turns touch events into strokes on an offscreen bitmap, which onDraw copies to the screen.
 * onTouchEvent maps each point through the scale and offset. addNode records it in the
 * PathManager's cache path together with the current pen settings and a speed-based width, and
 * drawSegment paints it at once. ACTION_UP commits the cache path to the path list. redraw
 * rebuilds the bitmap from the committed paths only; undo, clear, cancelStroke and size changes
 * all go through it, and it stops any running replay first. playWithAnim flattens the paths into
 * point pairs and replays them on the UI thread, paced by the recorded event times.
 */
package com.github.gcacace.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.gcacace.signaturepad.bean.NodeBean;
import com.github.gcacace.signaturepad.bean.PathBean;
import com.github.gcacace.signaturepad.bean.PenBean;
import com.github.gcacace.signaturepad.manager.PathManager;
import com.github.gcacace.signaturepad.manager.Pen;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface. Every touch point is kept as a NodeBean (with the pen in force), a stroke
 * as a PathBean in the PathManager, and drawn onto a transparent bitmap: the eraser clears it, so
 * whatever lies behind the pad shows through. Undo drops the last stroke and redraws the rest.
 * The stroke width follows the pen's range: the faster the finger, the thinner the line.
 */
public class SignaturePad extends View {

    /**
     * Current pen settings. Each node copies them when it is recorded, and drawSegment reads the
     * node's copy, so changing the pen later leaves drawn strokes as they were.
     */
    private Pen mPen;
    /**
     * Holds the committed strokes, read through getPaths, and the cache path of the stroke being
     * drawn.
     */
    private PathManager mPathManager;
    /**
     * Created lazily by getSignatureCanvas at the view's size, at least 1×1. onSizeChanged sets it
     * to null so that the next call makes one at the new size.
     */
    private Bitmap mSignatureBitmap;
    /**
     * Bound to mSignatureBitmap and always replaced together with it.
     */
    private Canvas mSignatureBitmapCanvas;

    /**
     * Zoom and pan of the container the pad sits in; touches arrive in the container's parent
     * coordinates and are mapped back with them.
     */
    private float mScale = 1f;
    /**
     * Subtracted from the raw touch coordinate before dividing by mScale. For example, with scale
     * 2 and offset 100, a raw x of 300 maps to (300 - 100) / 2 = 100.
     */
    private float mOffsetX;
    private float mOffsetY;

    /**
     * Called after every handled DOWN, MOVE or UP, with the mapped point.
     */
    private OnMoveListener mOnMoveListener;

    /**
     * The pending replay step. It is non-null only while playWithAnim is running, and stopPlay
     * cancels it.
     */
    private Runnable mPlayRunnable;

    public interface OnMoveListener {
        void onMove(float x, float y);
    }

    /**
     * Only a Context constructor exists, so the view is built in code; inflating it from XML needs
     * the two-argument constructor.
     */
    public SignaturePad(Context context) {
        super(context);
        mPathManager = new PathManager();
        mPen = new Pen(this);
    }

    //==============================================================================================
    // touch
    //==============================================================================================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad consumes no touches, so they go to other views.
        if (!isEnabled()) {
            return false;
        }
        float x = (event.getX() - mOffsetX) / mScale;
        float y = (event.getY() - mOffsetY) / mScale;
        // ACTION_MASK strips the pointer index. A second finger's POINTER_DOWN or POINTER_UP then
        // arrives as its own code, falls to default and draws nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new DOWN starts a fresh stroke and drops any stroke that was never committed.
                mPathManager.resetCachePath();
                addNode(x, y, MotionEvent.ACTION_DOWN, event.getEventTime());
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE or UP with no stroke in progress is ignored and not consumed.
                if (mPathManager.getCachePath() == null) {
                    return false;
                }
                addNode(x, y, MotionEvent.ACTION_MOVE, event.getEventTime());
                break;
            case MotionEvent.ACTION_UP:
                if (mPathManager.getCachePath() == null) {
                    return false;
                }
                addNode(x, y, MotionEvent.ACTION_UP, event.getEventTime());
                // The finished stroke is committed, then the cache is reset so that the next DOWN
                // starts a new one.
                mPathManager.addPath(mPathManager.getCachePath());
                mPathManager.resetCachePath();
                break;
            default:
                return false;
        }
        if (mOnMoveListener != null) {
            mOnMoveListener.onMove(x, y);
        }
        // Makes onDraw copy the updated bitmap.
        invalidate();
        return true;
    }

    private void addNode(float x, float y, int touchEvent, long time) {
        List<NodeBean> nodes = mPathManager.getCachePath().getNodes();
        // last is null for a stroke's first node, which makes the stroke start as a dot instead of
        // a line.
        NodeBean last = nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
        NodeBean node = new NodeBean();
        node.x = x;
        node.y = y;
        node.touchEvent = touchEvent;
        node.penType = mPen.getPenType();
        // The ARGB int is stored as decimal text, for example -16777216, and drawSegment parses it
        // back with Integer.parseInt.
        node.penColor = String.valueOf(mPen.getColor());
        node.penMaxWidth = mPen.getMaxWidth();
        node.penMinWidth = mPen.getMinWidth();
        node.time = time;
        node.sketchpadWidth = getWidth();
        node.sketchpadHeight = getHeight();
        node.density = getResources().getDisplayMetrics().density;
        // The width is computed before the node is added, so last is still the previous node.
        node.penWidth = strokeWidth(last, node);
        nodes.add(node);
        // Drawn straight onto the bitmap, so a moving finger never triggers a full redraw.
        drawSegment(getSignatureCanvas(), last, node);
    }

    /**
     * Velocity in px/ms since the last point; the width falls from max towards min as it rises.
     */
    private int strokeWidth(NodeBean last, NodeBean node) {
        if (last == null) {
            return node.penMaxWidth;
        }
        float distance = (float) Math.hypot(node.x - last.x, node.y - last.y);
        // The time gap is clamped to at least 1 ms, so two events with the same timestamp do not
        // divide by zero. For example, with max 12 and min 3, moving 10 px in 5 ms gives velocity
        // 2 and 12 / 3 = 4; against a last width of 12 this yields (4 + 12) / 2 = 8, and the
        // integer division drops any half.
        float velocity = distance / Math.max(1, node.time - last.time);
        int width = Math.round(Math.max(node.penMaxWidth / (velocity + 1), node.penMinWidth));
        // Half way to the new width, so the line does not jump.
        return (width + last.penWidth) / 2;
    }

    //==============================================================================================
    // drawing
    //==============================================================================================

    /**
     * A dot for the first point of a stroke, else a line from the previous point.
     */
    private void drawSegment(Canvas canvas, NodeBean last, NodeBean node) {
        // The paint for the node's pen type is shared with live drawing. Its colour and width are
        // saved here and restored afterwards, so replaying old nodes does not change the current
        // pen.
        PenBean paint = mPen.getPen(node.penType);
        int color = paint.getColor();
        float width = paint.getStrokeWidth();
        paint.setColor(Integer.parseInt(node.penColor));
        // The width is never below 1 px.
        paint.setStrokeWidth(Math.max(1, node.penWidth));
        if (last == null) {
            canvas.drawPoint(node.x, node.y, paint);
        } else {
            canvas.drawLine(last.x, last.y, node.x, node.y, paint);
        }
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    /**
     * Replays one stroke in recorded order: a dot for the first node, then lines between
     * neighbours, the same as when it was drawn live.
     */
    private void drawPath(Canvas canvas, PathBean path) {
        NodeBean last = null;
        for (NodeBean node : path.getNodes()) {
            drawSegment(canvas, last, node);
            last = node;
        }
    }

    private void redraw() {
        // A replay still running would keep drawing segments over the rebuilt bitmap.
        stopPlay();
        Canvas canvas = getSignatureCanvas();
        // Clearing to transparent, rather than filling with a colour, keeps the bitmap
        // see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Only committed paths are redrawn. A stroke in progress disappears from the bitmap, which
        // is how cancelStroke erases what it drew.
        for (PathBean path : mPathManager.getPaths()) {
            drawPath(canvas, path);
        }
        invalidate();
    }

    private Canvas getSignatureCanvas() {
        if (mSignatureBitmap == null) {
            // Before layout getWidth and getHeight are 0, and Bitmap.createBitmap throws on a zero
            // size, hence the minimum of 1.
            mSignatureBitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            mSignatureBitmapCanvas = new Canvas(mSignatureBitmap);
        }
        return mSignatureBitmapCanvas;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is dropped so that it is rebuilt at the new size. Strokes keep their old
        // coordinates and are not rescaled.
        if (w > 0 && h > 0) {
            mSignatureBitmap = null;
            redraw();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is shown until the bitmap has been created.
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
    }

    //==============================================================================================
    // what the sketchpad sets and reads
    //==============================================================================================

    public void setScaleAndOffset(float scale, float offsetX, float offsetY) {
        // These must match the container's current zoom and pan, or new points land away from the
        // finger.
        mScale = scale;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        mOnMoveListener = onMoveListener;
    }

    /**
     * Takes effect from the next recorded node; strokes already drawn keep the pen they were
     * recorded with.
     */
    public void setPenType(int penType) {
        mPen.setPen(penType);
    }

    /**
     * Widths in dp.
     */
    public void setMaxWidth(float maxWidth) {
        mPen.setMaxWidth(maxWidth);
    }

    public void setMinWidth(float minWidth) {
        mPen.setMinWidth(minWidth);
    }

    /**
     * In px.
     */
    public float getMinWidth() {
        return mPen.getMinWidth();
    }

    /**
     * As with the pen type, this only changes nodes recorded from now on.
     */
    public void setPenColor(int color) {
        mPen.setColor(color);
    }

    public int getPenColor() {
        return mPen.getColor();
    }

    /**
     * The last committed stroke is removed, and the bitmap is rebuilt from the rest.
     */
    public void undo() {
        mPathManager.removeLastPath();
        redraw();
    }

    /**
     * Drops the stroke in progress, and what it drew.
     */
    public void cancelStroke() {
        mPathManager.resetCachePath();
        redraw();
    }

    public void clear() {
        mPathManager.clearAllPath();
        redraw();
    }

    /**
     * The drawing on white, the size of the pad.
     */
    public Bitmap getSignatureBitmap() {
        // Makes sure the bitmap exists, at 1×1 if the pad was never laid out.
        getSignatureCanvas();
        Bitmap signature = mSignatureBitmap;
        // Each call returns a new bitmap. The pad's own transparent bitmap is only read here.
        Bitmap whiteBgBitmap = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whiteBgBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signature, 0, 0, null);
        return whiteBgBitmap;
    }

    /**
     * Draws the strokes again from an empty pad, at the pace they were drawn.
     */
    public void playWithAnim() {
        // Stops any earlier replay and brings the bitmap back to the committed strokes before they
        // are collected.
        redraw();
        final List<NodeBean[]> segments = new ArrayList<>();
        for (PathBean path : mPathManager.getPaths()) {
            NodeBean last = null;
            for (NodeBean node : path.getNodes()) {
                // Each pair is [previous, node], with previous null at each stroke's first node,
                // so drawSegment draws a dot there.
                segments.add(new NodeBean[]{last, node});
                last = node;
            }
        }
        // Wiped so that the replay starts from an empty pad.
        getSignatureCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
        if (segments.isEmpty()) {
            return;
        }
        // start anchors elapsed time on the uptime clock; first is the recorded time of the first
        // node.
        final long start = SystemClock.uptimeMillis();
        final long first = segments.get(0)[1].time;
        mPlayRunnable = new Runnable() {
            int index = 0;
            long pathTime = 0;
            long lastTime = first;

            @Override
            public void run() {
                // Each frame draws every segment whose running recorded time fits within the
                // elapsed time. For nodes recorded at 1000, 1020 and 1050 ms, the steps are 0, 20
                // and 30; at 25 ms elapsed the first two are drawn, and the third waits because 50
                // > 25.
                long elapsed = SystemClock.uptimeMillis() - start;
                while (index < segments.size()) {
                    NodeBean[] segment = segments.get(index);
                    // The pauses between strokes are not replayed.
                    long step = segment[0] == null ? 0 : segment[1].time - lastTime;
                    if (pathTime + step > elapsed) {
                        break;
                    }
                    pathTime += step;
                    // Later steps are measured from the node just drawn, including a stroke's
                    // first node.
                    lastTime = segment[1].time;
                    drawSegment(getSignatureCanvas(), segment[0], segment[1]);
                    index++;
                }
                invalidate();
                if (index < segments.size()) {
                    // Checks again about every 16 ms until every segment is drawn.
                    postDelayed(this, 16);
                } else {
                    mPlayRunnable = null;
                }
            }
        };
        // The first step and every later one run on the UI thread, where the bitmap is drawn.
        post(mPlayRunnable);
    }

    private void stopPlay() {
        if (mPlayRunnable != null) {
            removeCallbacks(mPlayRunnable);
            mPlayRunnable = null;
        }
    }
}
