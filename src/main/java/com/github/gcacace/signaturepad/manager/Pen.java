/*
 * Keeps one configured PenBean per pen type and a current type code that picks among them. The
 * constructor builds all five paints up front, giving each a round stroke style and, for all but
 * the fountain pen, a color and dp width limits converted to pixels through the SignaturePad's
 * Context. The no-argument getPen and the unbound color and width setters and getters all resolve
 * through the current type, so switching types swaps in another paint's settings instead of
 * carrying values over.
 */
package com.github.gcacace.signaturepad.manager;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.github.gcacace.signaturepad.bean.PenBean;
import com.github.gcacace.signaturepad.utils.ScreenUtil;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class Pen {
    /**
     * Pen type
     */
    public static final int DEFAULT = 0;
    public static final int ERASER = 1;
    public static final int PENCIL = 2;
    public static final int FOUNTAIN_PEN = 3;
    public static final int CHINESE_BRUSH = 4 ;

    /**
     * One paint per type; each keeps its own color and width limits when the type changes, since
     * the setters only touch the current one.
     */
    private PenBean mDefaultPaint, mEraserPaint, mPencilPaint, mFountainPenPaint, mChineseBrushPaint;
    private SignaturePad mSignaturePad;

    /**
     * Current pen type
     */
    public int mPenType;

    public Pen(SignaturePad view) {
        mDefaultPaint = new PenBean();
        mEraserPaint = new PenBean();
        mPencilPaint = new PenBean();
        mFountainPenPaint = new PenBean();
        mChineseBrushPaint = new PenBean();
        mPenType = DEFAULT;
        mSignaturePad = view;
        // These run after mSignaturePad is assigned because the width setup converts dp through
        // its Context.
        initDefault();
        initEraser();
        initPencil();
        initFountainPen();
        initChineseBrush();
        setPen(DEFAULT);
    }

    /**
     * Default pen type
     */
    private void initDefault() {
        mDefaultPaint.setColor(Color.BLACK);
        mDefaultPaint.setAntiAlias(true);
        mDefaultPaint.setStyle(Paint.Style.STROKE);
        mDefaultPaint.setStrokeCap(Paint.Cap.ROUND);
        mDefaultPaint.setStrokeJoin(Paint.Join.ROUND);
        setMaxWidth(mDefaultPaint, 7f);
        setMinWidth(mDefaultPaint, 7f);
    }

    /**
     * Eraser pen type
     */
    private void initEraser() {
        mEraserPaint.setColor(Color.GREEN);
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        setMaxWidth(mEraserPaint, 30f);
        setMinWidth(mEraserPaint, 30f);
        // With DST_OUT the stroke removes already drawn pixels in proportion to its alpha, so the
        // green itself never shows.
        mEraserPaint.setDither(true);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Pencil pen type
     */
    private void initPencil() {
        mPencilPaint.setColor(0xFFD0D0D0);
        mPencilPaint.setAntiAlias(true);
        mPencilPaint.setStyle(Paint.Style.STROKE);
        mPencilPaint.setStrokeCap(Paint.Cap.ROUND);
        mPencilPaint.setStrokeJoin(Paint.Join.ROUND);
        // A normal blur of radius 1 softens the stroke edges; the min and max widths here differ,
        // unlike the default and eraser.
        MaskFilter blurFilter = new BlurMaskFilter(1.0f, BlurMaskFilter.Blur.NORMAL);
        mPencilPaint.setMaskFilter(blurFilter);
        setMaxWidth(mPencilPaint, 5f);
        setMinWidth(mPencilPaint, 2f);
    }

    /**
     * Fountain pen pen type
     */
    private void initFountainPen() {
        // No color or widths are set, so this paint keeps Paint's default black and both stored
        // limits stay 0 until a caller sets them.
        mFountainPenPaint.setAntiAlias(true);
        mFountainPenPaint.setStyle(Paint.Style.STROKE);
        mFountainPenPaint.setStrokeCap(Paint.Cap.ROUND);
        mFountainPenPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Chinese brush pen type
     */
    private void initChineseBrush() {
        mChineseBrushPaint.setColor(Color.RED);
        mChineseBrushPaint.setAntiAlias(true);
        mChineseBrushPaint.setStyle(Paint.Style.STROKE);
        mChineseBrushPaint.setStrokeCap(Paint.Cap.ROUND);
        mChineseBrushPaint.setStrokeJoin(Paint.Join.ROUND);
        setMaxWidth(mChineseBrushPaint, 50f);
        // 1 to 50 dp is the widest width range among the types.
        setMinWidth(mChineseBrushPaint, 1f);
    }

    /**
     * Set pen min width
     */
    public void setMinWidth(PenBean pen, float minWidth) {
        // Stored in pixels, so the getters below return pixels, not the dp value passed in.
        pen.setMinWidth(ScreenUtil.dp2Px(mSignaturePad.getContext(), minWidth));
    }

    /**
     * Set current pen min width
     */
    public void setMinWidth(float minWidth) {
        // Targets the paint of the current type only.
        setMinWidth(getPen(), minWidth);
    }

    /**
     * Set pen max width
     */
    public void setMaxWidth(PenBean pen, float maxWidth) {
        pen.setMaxWidth(ScreenUtil.dp2Px(mSignaturePad.getContext(), maxWidth));
    }

    /**
     * Set current pen max width
     */
    public void setMaxWidth(float maxWidth) {
        setMaxWidth(getPen(), maxWidth);
    }

    /**
     * Get current pen min width
     */
    public int getMinWidth() {
        return getPen().getMinWidth();
    }

    /**
     * Get current pen max width
     */
    public int getMaxWidth() {
        return getPen().getMaxWidth();
    }

    /**
     * Set current pen type
     */
    public void setPen(int penType) {
        // Any int is kept; getPen maps codes other than 1 to 4 to the default paint.
        mPenType = penType;
    }

    /**
     * Get current pen type
     */
    public int getPenType() {
        return mPenType;
    }

    /**
     * Set current pen color
     */
    public void setColor(int color) {
        getPen().setColor(color);
    }

    /**
     * Get current pen color
     */
    public int getColor() {
        return getPen().getColor();
    }

    public PenBean getPen(int penType) {
        // Example: 4 gives the Chinese brush paint, while 0 or an unknown code such as 7 gives the
        // default one.
        return penType == ERASER ? mEraserPaint :
                penType == PENCIL ? mPencilPaint :
                        penType == FOUNTAIN_PEN ? mFountainPenPaint :
                                penType == CHINESE_BRUSH ? mChineseBrushPaint : mDefaultPaint;
    }

    /**
     * Return the current pen
     */
    public PenBean getPen() {
        return getPen(mPenType);
    }
}
