/*
 * Drives a repeating tick on the Handler's thread. Each start posts MSG_UPDATE, and handleMessage
 * bumps a counter, reports it to the listener and posts itself again TICK_TIME ms later. Ticks go
 * on until stop() is called or the weakly held Activity has been garbage-collected. The counter
 * keeps its value across stop() and later starts; only reset() sets it back to zero.
 */
package com.norbevel.wonder.base.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
* 计时器 自定义计时单位
* */
public class Timer extends Handler {
    /**
     * 更新时间
     */
    public static final int MSG_UPDATE = 0;
    /**
     * 定时更新频率
     */
    public int TICK_TIME = 1000;
    private OnTimeChangedListener mOnTimeChangedListener;
    private int time = 0;
    private WeakReference<Activity> mActivityReference;

    /**
     * @param updateTime Handler更新频率
     */
    public Timer(Activity activity, int updateTime) {
        mActivityReference = new WeakReference<>(activity);
        TICK_TIME = updateTime;
    }

    public Timer(Activity activity) {
        this(activity, 1000);
    }

    /**
     * Calling stop() first leaves at most one MSG_UPDATE queued, so repeated starts never double
     * the tick rate.
     */
    public void startDelay() {
        stop();
        sendEmptyMessageDelayed(MSG_UPDATE, TICK_TIME);
    }

    public void startNow() {
        stop();
        sendEmptyMessage(MSG_UPDATE);
    }

    public void reset() {
        time = 0;
    }

    public void stop() {
        removeMessages(MSG_UPDATE);
    }

    @Override
    public void handleMessage(Message msg) {
        // weakReference to avoid handler leak
        final Activity activity = mActivityReference.get();
        if (activity != null) {
            if (mOnTimeChangedListener != null) {
                // The count only advances while a listener is set. From a fresh count, startNow
                // reports 1 at once, then 2 after TICK_TIME ms, and so on.
                time++;
                mOnTimeChangedListener.onTick(time);
            }
            if (msg.what == MSG_UPDATE) {
                startDelay();
            }
        } else {
            // remove all tasks and prepare to quit
            this.stop();
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener OnTimeChangedListener) {
        mOnTimeChangedListener = OnTimeChangedListener;
    }

    public interface OnTimeChangedListener {
        void onTick(int time);
    }
}
