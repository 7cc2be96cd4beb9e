package com.norbevel.wonder.index;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.index.user.view.GuideView;

/**
 * Shown once after an install or update. It hosts GuideView and closes when the guide hides
 * itself (jump tapped or the blank last page reached), which returns to the login screen.
 */
public class GuideActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuideView guideView = new GuideView(this) {
            @Override
            public void setVisibility(int visibility) {
                super.setVisibility(visibility);
                if (visibility == GONE) {
                    finish();
                }
            }
        };
        setContentView(guideView);
        guideView.setVisibility(GuideView.VISIBLE);
    }
}
