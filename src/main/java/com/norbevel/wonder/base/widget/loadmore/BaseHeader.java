/*
 * A pull-to-refresh header for PtrFrameLayout that shows a gray FadingCircle spinner once a
 * refresh begins. Its onDraw adds nothing to the superclass, so when idle the header is a 50 dp
 * band in the bg_frame color. setPtrFrameLayout installs a PtrTensionIndicator sized to that
 * height and sets the frame background, using scale from initView, so it must run after
 * construction. The PtrUIHandler callbacks move status through init, prepare, loading and
 * complete, and onUIPositionChange recomputes circle bounds from the values onSizeChanged stores.
 */
package com.norbevel.wonder.base.widget.loadmore;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.widget.loadmore.indicator.PtrIndicator;

public class BaseHeader extends LinearLayout implements PtrUIHandler {
    private static final int BACKGROUND_COLOR = R.color.bg_frame;//背景颜色
    private static final float HEADER_HEIGHT_DP = 50;//整个viewGroup高度;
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
     * At density 3 the indicator offset is (int)(50*3+0.5) = 150 px, the same height onMeasure
     * forces.
     */
    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout){
        mPtrFrameLayout = ptrFrameLayout;
        mPtrTensionIndicator = new PtrTensionIndicator();
        mPtrTensionIndicator.setScale(scale);
        mPtrTensionIndicator.setOffset((int) ((HEADER_HEIGHT_DP * scale + 0.5f)));

        mPtrFrameLayout.setPtrIndicator(mPtrTensionIndicator);
        mPtrFrameLayout.setBackgroundColor(getResources().getColor(BACKGROUND_COLOR));

    }
    public BaseHeader(Context context) {
        super(context);
        initView();
    }

    public BaseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(11)
    public BaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public BaseHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor. The spinner drawable is created here and set on lodingIV, and
     * the callbacks start it only when it is Animatable.
     */
    public void initView(){
        setBackgroundColor(getResources().getColor(BACKGROUND_COLOR));
        paint.setAntiAlias(true);
        scale = getResources().getDisplayMetrics().density;
        Fresco.initialize(getContext());
        // LinearLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        mRefreshView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ap_handler,null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lodingIV = mRefreshView.findViewById(R.id.lodingIV);
        FadingCircle drawable = new FadingCircle();
        drawable.setColor(Color.GRAY);
        lodingIV.setImageDrawable(drawable);
        addView(mRefreshView,lp);
        // Hidden until onUIRefreshBegin, and again on reset once the refresh is over.
        mRefreshView .setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly 50 dp in pixels, for example (int)(100.5) = 100 px at
        // density 2, whatever the parent asks.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (HEADER_HEIGHT_DP * scale+0.5f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 2 the stroke is 3.5 px and the radius is 35*2*0.5+0.5 = 35.5 px. A 100 px
        // height gives centerY 50 and mPsrH 50-35.5 = 14.5.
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
        // Nothing further is painted, so the header's look comes only from its background and the
        // spinner layout.
        super.onDraw(canvas);


    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

        // Reset starts the spinner rather than stopping it, and nothing here ever stops it; the
        // spinner is hidden until the next refresh begins.
        status = PtrFrameLayout.PTR_STATUS_INIT;
        mRefreshView.setVisibility(GONE);
        final Drawable drawable =lodingIV.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Unlike reset, prepare leaves the spinner layout's visibility as it is, which after a
        // reset is gone.
        status = PtrFrameLayout.PTR_STATUS_PREPARE;

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        status = PtrFrameLayout.PTR_STATUS_LOADING;
        // From here the spinner is visible and running. onUIRefreshComplete only changes status,
        // so it stays that way until onUIReset hides it.
        mRefreshView.setVisibility(VISIBLE);
        final Drawable drawable =lodingIV.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        status = PtrFrameLayout.PTR_STATUS_COMPLETE;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        // Inset by half the stroke so a stroke on this rectangle would stay within radiusWhite. It
        // is recomputed from the onSizeChanged values on every position change, before invalidate
        // asks for a redraw.
        oval.left = centerX - radiusWhite+ strokeWidth*0.5f;
        oval.right = centerX + radiusWhite- strokeWidth*0.5f;
        oval.top = centerY - radiusWhite+ strokeWidth*0.5f;
        oval.bottom = centerY + radiusWhite- strokeWidth*0.5f;

        invalidate();
    }

}
