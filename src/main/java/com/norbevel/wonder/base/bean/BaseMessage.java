/*
 * Registers itself with the default EventBus at construction and unregisters in finalize. While
 * registered, every String posted on that bus reaches onMessageEvent, which only logs this
 * object's id.
 */
package com.norbevel.wonder.base.bean;

import com.norbevel.wonder.base.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMessage {
    public int id = 0;

    public BaseMessage(int id) {
        this.id = id;
        EventBus.getDefault().register(this);
        LogUtil.e("id = " + id + " BaseMessage register");
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
        LogUtil.e("id = " + id + " BaseMessage unregister");
    }

    /**
     * ThreadMode.MAIN delivers on the Android main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        LogUtil.e("id = " + id + " onMessageEvent");
    }
}
