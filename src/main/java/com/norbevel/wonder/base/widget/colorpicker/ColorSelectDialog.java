package com.norbevel.wonder.base.widget.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;

/**
 * Pen colour dialog: the palette, with the colour the pen had beside the one picked. Going back
 * finishes the selection: a picked colour goes to the listener, then the dialog closes.
 */
public class ColorSelectDialog extends Dialog {
    @BindView(R.id.backBtn)
    RelativeLayout backBtn;
    @BindView(R.id.colorPickerView)
    ColorPicker colorPickerView;
    @BindView(R.id.chooseColorIV)
    BaseSimpleDraweeView chooseColorIV;
    @BindView(R.id.lastColorIV)
    BaseSimpleDraweeView lastColorIV;

    /**
     * 0 until a colour is picked; the palette has no see-through colours.
     */
    private int selectColor;

    private OnColorSelectListener mOnColorSelectListener;

    public interface OnColorSelectListener {
        void onSelectFinish(int color);
    }

    public ColorSelectDialog(Context context) {
        super(context, R.style.PostDialog);
        View view = View.inflate(context, R.layout.color_select_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        colorPickerView.setOnColorSelectListener(new ColorPicker.OnColorSelectListener() {
            @Override
            public void onColorSelect(int color) {
                selectColor = color;
                chooseColorIV.getHierarchy().setPlaceholderImage(new ColorDrawable(color));
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectColor != 0 && mOnColorSelectListener != null) {
                    mOnColorSelectListener.onSelectFinish(selectColor);
                }
                dismiss();
            }
        });
    }

    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        mOnColorSelectListener = onColorSelectListener;
    }

    /**
     * Opens with the current colour on both swatches.
     */
    public void show(int currentColor) {
        lastColorIV.getHierarchy().setPlaceholderImage(new ColorDrawable(currentColor));
        chooseColorIV.getHierarchy().setPlaceholderImage(new ColorDrawable(currentColor));
        show();
    }
}
