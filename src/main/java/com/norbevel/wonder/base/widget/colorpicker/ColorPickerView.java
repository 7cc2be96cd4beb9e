/*
 * A compound view that inflates color_picker_view, binds its picker and two swatches with
 * ButterKnife, and mirrors each pick into the preview swatch while storing it for getSelectColor.
 * setLastColor fills the second swatch, so a caller can show the previous and current colors side
 * by side.
 */
package com.norbevel.wonder.base.widget.colorpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.view.BaseSimpleDraweeView;
import com.norbevel.wonder.base.widget.view.BaseView;

public class ColorPickerView extends BaseView {
    @BindView(R.id.colorPickerView)
    ColorPicker colorPickerView;
    @BindView(R.id.chooseColorIV)
    BaseSimpleDraweeView chooseColorIV;
    @BindView(R.id.lastColorIV)
    BaseSimpleDraweeView lastColorIV;
    /**
     * Changes only in the picker listener; setCurrColor does not touch it, so getSelectColor
     * returns 0 until the user picks a color.
     */
    private int selectColor;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.color_picker_view);
        ButterKnife.bind(this, mView);
        // This listener is registered after bind, because before bind colorPickerView would still
        // be null.
        colorPickerView.setOnColorSelectListener(new ColorPicker.OnColorSelectListener() {
            @Override
            public void onColorSelect(int color) {
                selectColor = color;
                chooseColorIV.getHierarchy().setPlaceholderImage(new ColorDrawable(selectColor));
            }
        });
    }

    public void setLastColor(int color) {
        lastColorIV.getHierarchy().setPlaceholderImage(new ColorDrawable(color));
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setCurrColor(int color) {
        // Only the preview swatch changes; selectColor keeps its old value.
        chooseColorIV.getHierarchy().setPlaceholderImage(new ColorDrawable(color));
    }

}
