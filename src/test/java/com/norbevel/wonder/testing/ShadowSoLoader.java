package com.norbevel.wonder.testing;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco.initialize() calls SoLoader.init(context, 0). Under Robolectric ApplicationInfo.nativeLibraryDir is
 * null (NPE in ApplicationSoSource) and no Android .so can be loaded on the JVM anyway: make init a no-op.
 */
@Implements(className = "com.facebook.soloader.SoLoader", isInAndroidSdk = false)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
    }
}
