package com.norbevel.wonder.base.widget.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.norbevel.wonder.R;

/**
 * Pen colour dialog: the palette of a ColorPickerView with the current colour beside the new one.
 * Confirming hands a picked colour to the listener; without a pick, or on cancel, it just closes.
 */
public class ColorSelectDialog extends Dialog implements View.OnClickListener {
    private ColorPickerView mColorPickerView;
    private OnColorSelectListener mOnColorSelectListener;

    public interface OnColorSelectListener {
        void onSelectFinish(int color);
    }

    public ColorSelectDialog(Context context) {
        super(context, R.style.PostDialog);
        setContentView(R.layout.color_select_dialog);
        mColorPickerView = (ColorPickerView) findViewById(R.id.pickerView);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.confirmBtn).setOnClickListener(this);
    }

    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        mOnColorSelectListener = onColorSelectListener;
    }

    public void show(int currentColor) {
        mColorPickerView.setLastColor(currentColor);
        mColorPickerView.setCurrColor(currentColor);
        show();
    }

    @Override
    public void onClick(View v) {
        // The palette has no see-through colours, so 0 means nothing was picked.
        if (v.getId() == R.id.confirmBtn && mColorPickerView.getSelectColor() != 0 && mOnColorSelectListener != null) {
            mOnColorSelectListener.onSelectFinish(mColorPickerView.getSelectColor());
        }
        dismiss();
    }
}
