/*
 * Draws a pull-to-refresh header for PtrFrameLayout. While the user pulls, it strokes an arc whose
 * sweep grows with pull distance. During loading and after completion, it fills a centered circle
 * and shows an inflated loading image that animates until reset. setPtrFrameLayout installs a
 * PtrTensionIndicator that onDraw reads, so it must be called before the header first draws.
 * onSizeChanged sets the geometry that depends on size, onUIPositionChange sets the arc bounds,
 * and the PtrUIHandler callbacks set status, which decides what onDraw paints.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.loadmore.indicator.PtrIndicator;

public class ApPtrUIHandler extends LinearLayout implements PtrUIHandler {
    private static final int BACKGROUND_COLOR = R.color.white;//背景颜色
    private static final float HEADER_HEIGHT_DP = 70;//整个viewGroup高度;
    private static final int ARC_COLOR = 0xffe3dfd4;//弧形颜色
    private static final float ARC_WIDTH_DP = 1.5f;//弧形宽度
    private static final int CIRCLE_COLOR = ARC_COLOR;//环形颜色
    private static final float CIRCLE_RADIUS_WIDTH_DP = 35;//环形半径dp

    private ImageView lodingIV;
    private float strokeWidth;//弧宽度
    private float radiusWhite;//内半径
    private Paint paint = new Paint();
    private float scale;
    private float centerX;//圆心x
    private float centerY;//圆心y
    private byte status = PtrFrameLayout.PTR_STATUS_INIT;//1为初始,2pre,3begin,4complete
    private float mPsrH;//进度
    private float mHeight;//view的高度
    private float mWidth;//view的宽度
    private PtrFrameLayout mPtrFrameLayout;
    private PtrTensionIndicator mPtrTensionIndicator;
    private View mRefreshView;
    private RectF oval = new RectF();
    /**
     * Uses scale, which initView sets during construction. The offset is the header height in
     * pixels: 70 dp at density 2 gives (int)(140 + 0.5) = 140.
     */
    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout){
        mPtrFrameLayout = ptrFrameLayout;
        mPtrTensionIndicator = new PtrTensionIndicator();
        mPtrTensionIndicator.setScale(scale);
        mPtrTensionIndicator.setOffset((int) ((HEADER_HEIGHT_DP * scale + 0.5f)));

        mPtrFrameLayout.setPtrIndicator(mPtrTensionIndicator);
        mPtrFrameLayout.setBackgroundColor(getResources().getColor(BACKGROUND_COLOR));

    }
    public ApPtrUIHandler(Context context) {
        super(context);
        initView();
    }

    public ApPtrUIHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(11)
    public ApPtrUIHandler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public ApPtrUIHandler(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor. A LinearLayout skips onDraw by default, so
     * setWillNotDraw(false) is what makes the circle and arc appear. The loading layout fills the
     * view but starts gone.
     */
    public void initView(){
        setBackgroundColor(getResources().getColor(BACKGROUND_COLOR));
        paint.setAntiAlias(true);
        scale = getResources().getDisplayMetrics().density;
        Fresco.initialize(getContext());
        setWillNotDraw(false);
        mRefreshView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ap_handler,null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lodingIV = mRefreshView.findViewById(R.id.lodingIV);
        addView(mRefreshView,lp);
        mRefreshView .setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced with an exact 70 dp in pixels, so the measured
        // height is fixed while the width passes through.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (HEADER_HEIGHT_DP * scale+0.5f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 2 the stroke is 1.5*2+0.5 = 3.5 px and the radius is 35*2*0.5+0.5 = 35.5 px.
        // A 140 px height gives centerY 70 and mPsrH 70-35.5 = 34.5.
        strokeWidth = (ARC_WIDTH_DP * scale +0.5f);//弧宽度

        //初始化圆形半径
        radiusWhite = (CIRCLE_RADIUS_WIDTH_DP *scale *0.5f+0.5f);//环形的半径

        //获取view 宽高
        mWidth = w;
        mHeight = h;

        //圆形中心坐标
        centerX = mWidth/2;
        centerY = mHeight/2;

        //进度条终点初始位置
        mPsrH= centerY -radiusWhite;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Status only ever takes the four lifecycle values. LOADING and COMPLETE fill the circle,
        // and INIT and PREPARE fall through to the arc.
        if(status==PtrFrameLayout.PTR_STATUS_LOADING||status==PtrFrameLayout.PTR_STATUS_COMPLETE) {
            paint.setColor(CIRCLE_COLOR);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radiusWhite, paint);
        } else{

            paint.setColor(ARC_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The arc starts at 270° (the top) and sweeps clockwise by how far the indicator
            // position passes mHeight - mPsrH. Every mPsrH further pixels add a full turn, capped
            // at 360°. With the numbers above, position 122.75 gives (122.75-140+34.5)/34.5*360 =
            // 180°. At 105.5 or below, the sweep is 0.
            canvas.drawArc(oval,270f,Math.min(360,Math.max(mPtrTensionIndicator.getCurrentPosY()- mHeight + mPsrH, 0) / mPsrH * 360f),false,paint);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

        // Returns the header to arc mode, hides the loading layout and stops its drawable if it is
        // Animatable.
        status = PtrFrameLayout.PTR_STATUS_INIT;
        mRefreshView.setVisibility(GONE);
        final Drawable drawable =lodingIV.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        status = PtrFrameLayout.PTR_STATUS_PREPARE;
        // Keeps the loading layout hidden so the arc drawn by onDraw is what shows while pulling.
        mRefreshView.setVisibility(GONE);

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        status = PtrFrameLayout.PTR_STATUS_LOADING;
        // The loading layout becomes visible and animated only here.
        mRefreshView.setVisibility(VISIBLE);
        final Drawable drawable =lodingIV.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only the status changes, so the filled circle and the running loading image stay until
        // onUIReset.
        status = PtrFrameLayout.PTR_STATUS_COMPLETE;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        // Inset by half the stroke so the stroke's outer edge lies on radiusWhite. The rectangle
        // uses the onSizeChanged values and is empty until the first position change. The status
        // parameter shadows the field and is not read.
        oval.left = centerX - radiusWhite+ strokeWidth*0.5f;
        oval.right = centerX + radiusWhite- strokeWidth*0.5f;
        oval.top = centerY - radiusWhite+ strokeWidth*0.5f;
        oval.bottom = centerY + radiusWhite- strokeWidth*0.5f;

        invalidate();
    }

}
