package com.norbevel.wonder.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco 1.x: with native code "disabled" the default config (the plain Fresco.initialize(context) the app
 * calls) uses BufferMemoryChunk (Java ByteBuffers) instead of NativeMemoryChunk (libimagepipeline.so) and the
 * Java SimpleImageTranscoder instead of NativeJpegTranscoder.
 */
@Implements(className = "com.facebook.imagepipeline.core.ImagePipelineExperiments", isInAndroidSdk = false)
public class ShadowImagePipelineExperiments {
    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
