/*
 * Screen for drawing over an image. It reads a PaintUploader passed in as JSON, shows its
 * originUrl both as a tappable preview and as the sketchpad background, and wires the control
 * panel to the sketchpad. The right button stores the drawing's file path in the same
 * PaintUploader and opens the upload screen with it as JSON, so the fields that came in are passed
 * on.
 */
package com.norbevel.wonder.index.sketchpad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.ScaleSketchpadView;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.FrescoUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.widget.view.BaseBackView;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.index.editor.bean.PaintUploader;
import com.norbevel.wonder.index.sketchpad.widget.SketchpadControlView;

public class SketchpadActivity extends BaseActivity {

    private static final String TAG = SketchpadActivity.class.getSimpleName();

    @BindView(R.id.backBtn)
    BaseBackView backBtn;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.sketchpadView)
    ScaleSketchpadView sketchpadView;
    @BindView(R.id.orginIV)
    BaseSimpleDraweeView orginIV;
    @BindView(R.id.controlView)
    SketchpadControlView controlView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Never null after onCreate: it is either parsed from mObj or a fresh instance.
     */
    private PaintUploader mPaintUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sketchpad_activity);
        ButterKnife.bind(this);
        // When no object was passed, a new PaintUploader is used, so later steps never meet a null
        // holder.
        if (!EmptyUtil.isEmpty(mObj)) {
            mPaintUploader = JsonUtil.toObject(mObj, PaintUploader.class);
        } else {
            mPaintUploader = new PaintUploader();
        }
        // initView must run after bind, and setSketchpadView applies the starting pen width to the
        // sketchpad at once.
        initView();
        initData();
    }

    private void initView() {
        controlView.setSketchpadView(sketchpadView);
    }

    public void initData() {
        FrescoUtil.autoScale(orginIV, mPaintUploader.originUrl);
        // A separate drawee loads the same URL for the sketchpad background, apart from the
        // orginIV preview.
        BaseSimpleDraweeView backIV = new BaseSimpleDraweeView(getContext());
        FrescoUtil.autoScale(backIV, mPaintUploader.originUrl);
        sketchpadView.setBackgroundImage(backIV);
    }

    @OnClick({R.id.rightBtn, R.id.orginIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightBtn:
                // The drawing file's absolute path goes into imageUri before serialising, so the
                // upload screen receives it.
                mPaintUploader.imageUri = sketchpadView.getFile().getAbsolutePath();
                String obj = JsonUtil.toString(mPaintUploader);
                Scheme.b(getContext())
                        .path("/index/upload")
                        .obj(obj)
                        .biu();
                break;
            case R.id.orginIV:
                // Tapping the preview shows or hides the background image under the drawing.
                sketchpadView.toggleBackgroundVisibility();
                break;
        }
    }

    /**
     * These four lifecycle overrides only forward to BaseActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
