/*
 * Animates semi-transparent green circles that enter at the vertical middle of the padded content
 * area's left edge, drift right and wander up or down. While the view is attached, a background
 * thread wakes every mBubbleRefreshTime ms, may add one bubble, moves every bubble one step and
 * then asks the UI thread to redraw. onDraw paints the current positions. The bubble list is
 * shared by the worker thread and the UI thread, and each side loops over a copy of it. No bubble
 * is created until onSizeChanged has built the content rectangle.
 */
package com.garmefen.draft.ex.View;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BubbleView2 extends View {

    /**
     * Worker thread. A new one is started on each attach, and it is interrupted and cleared on
     * detach.
     */
    private Thread mBubbleThread;
    private RectF mContentRectF;
    /**
     * Radius range in px. nextInt(15 - 8) yields 0..6, so radii run from 8 to 14 and the maximum
     * itself is never reached. The maximum must exceed the minimum or nextInt throws.
     */
    private int mBubbleMaxRadius = 15;
    private int mBubbleMinRadius = 8;
    /**
     * Cap on live bubbles. While the list holds this many, no new bubble is created.
     */
    private int mBubbleMaxSize = 50;
    /**
     * Delay in milliseconds between animation ticks.
     */
    private int mBubbleRefreshTime = 50;
    private int mBubbleMaxSpeedY = 2;
    /**
     * Every bubble moves right by half of this value each tick: 4 * 0.5 = 2 px.
     */
    private int mBubbleMaxSpeedX = 4;
    /**
     * Half opacity on the 0–255 alpha scale.
     */
    private int mBubbleAlpha = 128;
    private Paint mBubblePaint;
    /**
     * Default content size of 130 x 260 dp. onMeasure uses it only when the spec is UNSPECIFIED
     * and otherwise overwrites it with the measured size.
     */
    private float mContentWidth;
    private float mContentHeight;

    /**
     * Wrapped as a synchronized list because the worker thread adds, removes and sets entries
     * while onDraw reads them.
     */
    private List<Bubble> mBubbles = Collections.synchronizedList(new ArrayList<>());
    private Random random = new Random();

    public BubbleView2(Context context) {
        this(context, null);
    }

    public BubbleView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContentWidth = dp2px(130);
        mContentHeight = dp2px(260);
        mBubblePaint = new Paint();
        mBubblePaint.setColor(Color.GREEN);
        mBubblePaint.setAlpha(mBubbleAlpha);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both EXACTLY and AT_MOST take the parent's size, so wrap_content fills the available
        // space. Only UNSPECIFIED falls back to the dp defaults.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        //宽度模式为 EXACTLY 或 AT_MOST 时
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize; //宽就是父容器当时推荐的宽
            mContentWidth = width;
        } else {//否则使用默认的宽度
            width = (int) mContentWidth; //直接就设定为我们自己设的值
        }
        //高度模式为 EXACTLY 或 AT_MOST 时
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = heightSize; //高为父容器推荐的高
            mContentHeight = height;
        } else { // 否则使用默认的高度
            height = (int) mContentHeight;
        }
        setMeasuredDimension(width, height); //为自己设置宽和高
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content area inside the padding. Bubbles spawn on its left edge, are clamped to its top
        // and bottom, and are dropped once past its right edge.
        mContentRectF = new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBubble(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBubbleSync();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBubbleSync();
    }

    private void startBubbleSync() {
        // Stopping first keeps a second attach from leaving two loops running at once.
        stopBubbleSync();
        mBubbleThread =new Thread(){
            @Override
            public void run() {
                try{
                    while (true){
                        // sleep throws InterruptedException once the thread is interrupted, which
                        // is the only way out of this endless loop.
                        sleep(mBubbleRefreshTime);
                        tryCreateBubble();
                        refreshBubbles();
                        // postInvalidate rather than invalidate, because this runs off the UI
                        // thread.
                        postInvalidate();
                    }
                }catch (InterruptedException e){
                    // 线程被中断时结束刷新
                }
            }
        };
        mBubbleThread.start();
    }

    private void stopBubbleSync() {
        if(mBubbleThread==null){
            return;
        }
        // The interrupt ends the loop at the current or next sleep.
        mBubbleThread.interrupt();
        mBubbleThread=null;
    }

    private void drawBubble(Canvas canvas) {
        // Drawing walks a snapshot copy, so adds and removes made by the worker thread don't
        // change the list mid-loop.
        ArrayList<Bubble> tryDrawBubble=new ArrayList<>(mBubbles);
        for (Bubble bubble:tryDrawBubble){
            if(bubble==null){
                continue;
            }
            canvas.drawCircle(bubble.x,bubble.y,bubble.radius,mBubblePaint);
        }
    }

    private void tryCreateBubble() {
        if (mContentRectF == null) {
            return;
        }
        //如果超过了最大数量，则不再创建
        if (mBubbles.size() >= mBubbleMaxSize) {
            return;
        }
        //随机数小于 0.95 时本次不创建气泡
        if (random.nextFloat() < 0.95) {
            return;
        }
        Bubble bubble = new Bubble();
        int radius = random.nextInt(mBubbleMaxRadius - mBubbleMinRadius) + mBubbleMinRadius;
        float speedX = mBubbleMaxSpeedX * 0.5f;

        bubble.radius = radius;
        bubble.speedX = speedX;
        bubble.x = mContentRectF.left;
        bubble.y = mContentRectF.centerY() ;
        float randomFloat = random.nextFloat();
        // nextFloat returns a value in [0, 1). Exactly 0.5 would give zero vertical speed, so it
        // is drawn again.
        while ((randomFloat - 0.5f) == 0) {
            //避免随机速度为0 导致的在竖直方向不运动情况
            randomFloat = random.nextFloat();
        }
        // Maps [0, 1) onto a vertical speed in [-1, 1) px per tick, with 0 excluded. For example,
        // 0.8 gives 0.6 px downward per tick.
        bubble.speedY = (randomFloat - 0.5f) * 2f ;
        // The paint is shared, so the blur radius of the newest bubble applies to every bubble
        // drawn afterward.
        mBubblePaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID));
        mBubbles.add(bubble);
    }

    private void refreshBubbles() {
        ArrayList<Bubble> tryRefreshBubble = new ArrayList<>(mBubbles);
        Bubble bubble;
        for (int index = 0, size = tryRefreshBubble.size(); index < size; index++) {
            bubble = tryRefreshBubble.get(index);

            //气泡超出右边界时完全消失则移除该气泡
            if (bubble.x + bubble.speedX >= mContentRectF.right + bubble.radius) {
                mBubbles.remove(bubble);
                continue;
            }

            //刷新气泡的位置 index
            int bubbleIndex = mBubbles.indexOf(bubble);

            //刷新气泡纵坐标，到达View边界则取边界坐标
            if (bubble.y + bubble.speedY <= mContentRectF.top + bubble.radius) {
                bubble.y = mContentRectF.top + bubble.radius;
            } else {
                bubble.y = Math.min(bubble.y + bubble.speedY, mContentRectF.bottom - bubble.radius);
            }

            //刷新气泡横坐标
            bubble.x += bubble.speedX;

            //此处无需刷新气泡半径，暂不改变气泡半径
            mBubbles.set(bubbleIndex, bubble);
        }
    }

    /**
     * Converts dp to px using the display density.
     */
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Mutable per-bubble state. x and y are the centre in px, and the speeds are px per tick.
     */
    private static class Bubble {
        int radius;
        float x;
        float y;
        float speedX;
        float speedY;
    }


}
