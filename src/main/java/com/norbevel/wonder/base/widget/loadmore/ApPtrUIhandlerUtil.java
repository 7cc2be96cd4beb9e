/*
 * Static factories that build a header for a PtrFrameLayout, give it full-width and wrap-content
 * layout params, and hand it the frame through setPtrFrameLayout. That call installs the tension
 * indicator and the frame background. Adding the header to the frame is left to the caller.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.content.Context;

public class ApPtrUIhandlerUtil {
    /**
     * Delegates unchanged to createApPtrUIHandler.
     */
    public static ApPtrUIHandler getPtrUIhandler(Context context, final PtrFrameLayout ptrFrameView){
        return createApPtrUIHandler(context,ptrFrameView);
    }
    public static ApPtrUIHandler createApPtrUIHandler(Context context,final PtrFrameLayout ptrFrameView){
        ApPtrUIHandler header = new ApPtrUIHandler(context);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPtrFrameLayout(ptrFrameView);
        return header;
    }

    public static BaseHeader createHeader(Context context,final PtrFrameLayout ptrFrameView){
        BaseHeader header = new BaseHeader(context);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPtrFrameLayout(ptrFrameView);
        return header;
    }
}
