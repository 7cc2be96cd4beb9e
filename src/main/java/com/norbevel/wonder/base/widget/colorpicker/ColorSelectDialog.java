package com.norbevel.wonder.base.widget.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;

/**
 * Pen colour dialog around ColorPickerView (the palette, with the colour the pen had beside the
 * one picked). Going back finishes the selection: a picked colour goes to the listener, then the
 * dialog closes.
 */
public class ColorSelectDialog extends Dialog {
    @BindView(R.id.backBtn)
    RelativeLayout backBtn;
    @BindView(R.id.pickerView)
    ColorPickerView pickerView;

    private OnColorSelectListener mOnColorSelectListener;

    public interface OnColorSelectListener {
        void onSelectFinish(int color);
    }

    public ColorSelectDialog(Context context) {
        super(context, R.style.PostDialog);
        View view = View.inflate(context, R.layout.color_select_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 until a colour is picked; the palette has no see-through colours.
                if (pickerView.getSelectColor() != 0 && mOnColorSelectListener != null) {
                    mOnColorSelectListener.onSelectFinish(pickerView.getSelectColor());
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
        pickerView.setLastColor(currentColor);
        pickerView.setCurrColor(currentColor);
        show();
    }
}
