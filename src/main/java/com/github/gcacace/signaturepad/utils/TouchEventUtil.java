package com.github.gcacace.signaturepad.utils;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Geometry of a two-finger gesture: the first two pointers of the event.
 */
public class TouchEventUtil {

    /**
     * Distance between the two fingers.
     */
    public static float spacingOfTwoFinger(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Point half way between the two fingers.
     */
    public static PointF middleOfTwoFinger(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
