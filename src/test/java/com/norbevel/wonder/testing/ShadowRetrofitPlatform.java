package com.norbevel.wonder.testing;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Retrofit 2.9 picks its Android platform only when java.vm.name is "Dalvik"; on the JVM it has no callback
 * executor and runs enqueue() callbacks on OkHttp's thread. Give it the main-looper executor it has on a
 * device, so callbacks land on the (PAUSED) main looper as in the app.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
