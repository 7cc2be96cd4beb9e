/*
 * Control panel for a ScaleSketchpadView with pen, eraser and mask modes. One SeekBar serves all
 * three: each mode keeps its own last value, restores it on a switch, and turns it into a pen
 * width or a background alpha. setSketchpadView must be called before the buttons or the bar are
 * used, since every path writes to the sketchpad.
 */
package com.norbevel.wonder.index.sketchpad.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.ScaleSketchpadView;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.widget.colorpicker.ColorSelectDialog;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseView;

/**
 * 画板控制台
 */
public class SketchpadControlView extends BaseView implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.penIV)
    BaseSimpleDraweeView penIV;
    @BindView(R.id.penBtn)
    View penBtn;
    @BindView(R.id.eraserIV)
    BaseSimpleDraweeView eraserIV;
    @BindView(R.id.eraserBtn)
    View eraserBtn;
    @BindView(R.id.maskIV)
    BaseSimpleDraweeView maskIV;
    @BindView(R.id.maskBtn)
    View maskBtn;
    @BindView(R.id.colorIV)
    BaseSimpleDraweeView colorIV;
    @BindView(R.id.colorBtn)
    View colorBtn;
    @BindView(R.id.undoIV)
    BaseSimpleDraweeView undoIV;
    @BindView(R.id.undoBtn)
    View undoBtn;
    @BindView(R.id.controlSB)
    SeekBar controlSB;

    /**
     * Mode values double as indexes into imageDefaultIds and imagePressedIds, so both arrays must
     * stay in pen, eraser, mask order.
     */
    public static final int MODE_PEN = 0;
    public static final int MODE_ERASER = 1;
    public static final int MODE_MASK = 2;

    /**
     * Divisors from bar value to sketchpad value, over the 0 to 100 range. Pen widths run from 1
     * to 10, eraser widths up to about 33.3, and mask alpha from 0 to 1.
     */
    public static final float RATIO_PEN = 10f;
    public static final float RATIO_ERASER = 3f;
    public static final float RATIO_MASK = 100f;

    private ScaleSketchpadView sketchpadView;

    /**
     * Last bar value per mode, restored by setMode.
     */
    private int penProgress = 10;
    private int eraserProgress = 75;
    private int maskProgress = 50;

    private int[] imageDefaultIds = {
            R.mipmap.ic_pen_default,
            R.mipmap.ic_eraser_default,
            R.mipmap.ic_mask_default,
    };
    private int[] imagePressedIds = {
            R.mipmap.ic_pen_pressed,
            R.mipmap.ic_eraser_pressed,
            R.mipmap.ic_mask_pressed,
    };

    private int mode = MODE_PEN;

    public SketchpadControlView(Context context) {
        this(context, null);
    }

    public SketchpadControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.sketchpad_control_view);
        ButterKnife.bind(this, mView);
        // Fixes the range that the divisors above assume.
        controlSB.setMax(100);
        controlSB.setOnSeekBarChangeListener(this);
    }

    public void setSketchpadView(ScaleSketchpadView sketchpadView) {
        this.sketchpadView = sketchpadView;
        // Applies the saved pen value at once, so the sketchpad starts with width 10 / 10 = 1.
        setProgress(penProgress);
    }

    private void setMode(int mode) {
        // mode is assigned before setProgress, so the value is saved and applied for the new mode.
        this.mode = mode;
        if (this.mode == MODE_PEN) {
            setProgress(penProgress);
            penIV.setImageURI("res:///" + imagePressedIds[MODE_PEN]);
            eraserIV.setImageURI("res:///" + imageDefaultIds[MODE_ERASER]);
            maskIV.setImageURI("res:///" + imageDefaultIds[MODE_MASK]);
        } else if (this.mode == MODE_ERASER) {
            setProgress(eraserProgress);
            penIV.setImageURI("res:///" + imageDefaultIds[MODE_PEN]);
            eraserIV.setImageURI("res:///" + imagePressedIds[MODE_ERASER]);
            maskIV.setImageURI("res:///" + imageDefaultIds[MODE_MASK]);
        } else if (this.mode == MODE_MASK) {
            setProgress(maskProgress);
            penIV.setImageURI("res:///" + imageDefaultIds[MODE_PEN]);
            eraserIV.setImageURI("res:///" + imageDefaultIds[MODE_ERASER]);
            maskIV.setImageURI("res:///" + imagePressedIds[MODE_MASK]);
        }
    }

    @OnClick({R.id.penBtn, R.id.eraserBtn, R.id.maskBtn, R.id.colorBtn, R.id.undoBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.penBtn:
                // setPen gets 0 for pen and 1 for eraser. The mask button leaves the pen as it was
                // and only points the bar at background alpha.
                sketchpadView.setPen(0);
                setMode(MODE_PEN);
                CuteToast.showLong(getContext().getApplicationContext(), "切换为钢笔");
                break;
            case R.id.eraserBtn:
                sketchpadView.setPen(1);
                setMode(MODE_ERASER);
                CuteToast.showLong(getContext().getApplicationContext(), "切换为橡皮檫");
                break;
            case R.id.maskBtn:
                setMode(MODE_MASK);
                break;
            case R.id.colorBtn:
                ColorSelectDialog colorSelectDialog = new ColorSelectDialog(getContext());
                colorSelectDialog.setOnColorSelectListener(new ColorSelectDialog.OnColorSelectListener() {
                    @Override
                    public void onSelectFinish(int color) {
                        switchColor(color);
                    }
                });
                // The dialog opens on the current pen colour, and a picked colour reaches
                // switchColor through the listener.
                colorSelectDialog.show(sketchpadView.getPenColor());
                break;
            case R.id.undoBtn:
                sketchpadView.undo();
                CuteToast.showLong(getContext().getApplicationContext(), "撤销");
                break;
        }
    }

    private void switchColor(int color) {
        // The colour swatch is set as the drawee's placeholder, so no image load is needed.
        colorIV.getHierarchy().setPlaceholderImage(new ColorDrawable(color));
        sketchpadView.setPenColor(color);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for drags and for the setProgress calls made in code. The inner call sets the same
        // value again, which SeekBar does not report a second time, so there is no loop.
        setProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void setProgress(int progress) {
        // The bar takes the raw value first. After a drag to 4 in pen mode, the bar shows 4 while
        // penProgress saves 10 and the width is 10 / 10 = 1.
        controlSB.setProgress(progress);
        if (mode == MODE_PEN) {
            if (progress < 10)
                progress = 10;
            penProgress = progress;
            sketchpadView.setPenWidth(progress / RATIO_PEN);
        } else if (mode == MODE_ERASER) {
            eraserProgress = progress;
            // With no lower bound for the eraser, 75 gives width 25 and 0 gives width 0.
            sketchpadView.setPenWidth(progress / RATIO_ERASER);
        } else if (mode == MODE_MASK) {
            maskProgress = progress;
            // A value of 50 gives background alpha 0.5.
            sketchpadView.setBackgroundAlpha(progress / RATIO_MASK);
        }
    }
}
