package com.norbevel.wonder.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norbevel.wonder.BuildConfig;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.manager.Base;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: sets going the singletons every screen uses (login state, router, image pipeline)
 * and keeps the open screens, so that onTerminate can close the app.
 */
public class BaseApplication extends Application {
    //===========================================成员变量、常量===========================================
    private final List<Activity> mActivities = new ArrayList<>();

    //===========================================生命周期===========================================
    @Override
    public void onCreate() {
        super.onCreate();
        Config.setIsLog(BuildConfig.DEBUG);
        Base.i().init(this);
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Leaving the login screen leaves the app: every screen still open is finished.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
