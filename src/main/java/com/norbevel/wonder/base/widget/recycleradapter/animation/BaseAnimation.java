/*
 * BaseAnimation is the contract for an entrance or item animation: given a view, it returns the
 * animators to run on it.
 */
package com.norbevel.wonder.base.widget.recycleradapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
