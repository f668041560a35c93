/*
 * Draws a circular countdown-style indicator: a full background ring, an arc starting at 12
 * o'clock whose sweep is current/max of 360 degrees, and the current value as large centred text
 * with a small seconds label beside it. A current value below 1 switches it to a busy state, which
 * draws a fixed quarter arc with no text and spins the whole view with an endless 3-second
 * RotateAnimation. All geometry comes from the measured width, and the centre y is set equal to
 * the centre x, so the drawing is laid out for a square view.
 */
package com.garmefen.draft.ex.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;

import com.garmefen.draft.R;
import com.garmefen.draft.util.DensityUtil;

public class CircleProgress extends View {
    private static final String TAG = "MyCircleProgress";
    private Context context;

    //当前进度
    private int _current = 1;
    //最大进度
    private int _max = 100;
    //圆弧宽度
    private float _arcWidth = 30;
    //背景圆弧宽度
    private float _arcBgWidth = 28;
    //view宽度
    private float _width;

    private final int _full_color = 0xffffff;

    //画笔
    private Paint _paint;
    /**
     * Reused on every draw. _rect receives the text bounds of the number, and the seconds label is
     * placed relative to it.
     */
    private RectF _rectF;
    private Rect _rect;

    /**
     * True while the spinning state is active. It makes sure the animation is started or cleared
     * only on a change of state.
     */
    private boolean rotate = false;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        _paint = new Paint();
        _paint.setAntiAlias(true);
        _rectF = new RectF();
        _rect = new Rect();

        _arcWidth = DensityUtil.dip2px(context, 8);
        _arcBgWidth = DensityUtil.dip2px(context, 6);
    }

    /**
     * 设置当前进度，小于 1 时进入旋转状态
     *
     * @param _current
     */
    public void setCurrent(int _current) {
        // Only a crossing of the threshold at 1 starts or stops the animation. Staying below 1
        // stores the value without redrawing.
        this._current = _current;
        if (_current < 1) {
            if (!rotate) {
                rotate = true;
                notifyVisibilityShow();
            }
        } else {
            if (rotate) {
                rotate = false;
                clearAnimation();
            }
            invalidate();
        }
    }

    /**
     * Does nothing unless rotating. Otherwise it redraws and starts a new infinite spin pivoting
     * on the view's centre (0.5, 0.5 relative to itself).
     */
    public void notifyVisibilityShow() {
        if (rotate) {
            invalidate();
            final RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000 * 3);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            startAnimation(rotateAnimation);
        }
    }

    /**
     * 设置最大进度
     *
     * @param _max
     */
    public void setMax(int _max) {
        // onDraw divides by this value, so it is expected to be positive.
        this._max = _max;
    }

    public int getMax() {
        return _max;
    }

    public int getCurrent() {
        return _current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        _width = getMeasuredWidth();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        _paint.setStyle(Paint.Style.STROKE);
        //设置圆环的宽度
        _paint.setStrokeWidth(_arcBgWidth);
        //设置背景圆弧颜色
        _paint.setColor(ContextCompat.getColor(context, R.color.bg_progress_back));

        //画背景圆弧
        float circle_X = _width / 2;
        // Centre y is taken from the width, which matches the centre only when the view is square.
        float circle_Y = circle_X;
        // The ring and the arc share one circle. With a width of 200 and an arc width of 24, the
        // radius is 76, and the arc box runs from 24 to 176, which is also radius 76.
        float radius = _width / 2 - _arcWidth;
        canvas.drawCircle(circle_X, circle_Y, radius, _paint);

        _paint.setColor(ContextCompat.getColor(context, R.color.bg_progress_full));

        //用于定义的圆弧的形状和大小界限
        _rectF.set(_arcWidth, _arcWidth, _width - _arcWidth, _width - _arcWidth);

        if (rotate) {
            // Busy state: integer division gives a quarter of max. With max 100 that is 25, a
            // 90-degree arc. With max 10 it is 2, so 72 degrees.
            final int quarterMax = _max / 4;
            float sweepAngle = (360f * quarterMax) / _max;
            canvas.drawArc(_rectF, 270, sweepAngle, false, _paint);
            return;
        }

        //根据进度画圆弧
        float sweepAngle = (360f * _current) / _max;
        canvas.drawArc(_rectF, 270, sweepAngle, false, _paint);

        // 字与 s 的间隔
        int textSpaceWidth = DensityUtil.dip2px(getContext(), 4);

        // 画 当前
        String mCurrent = _current + "";
        // 实心
        _paint.setStrokeWidth(0);
        // 设置画笔样式
        _paint.setStyle(Paint.Style.FILL);
        //设置画笔 文字 大小
        int textSize = DensityUtil.dip2px(getContext(), 36);
        _paint.setTextSize(textSize);
        _paint.getTextBounds(mCurrent, 0, mCurrent.length(), _rect);
        _paint.setColor(ContextCompat.getColor(context, R.color.text_important));
        System.out.println();
        // Centres the number horizontally, shifted 4 dp left, and puts its baseline half the text
        // height below the centre so the digits sit vertically centred.
        canvas.drawText(mCurrent, circle_X - (_rect.width() / 2f) - textSpaceWidth, circle_X + (_rect.height() / 2f), _paint);

        // 画 s
        String second;
        second = getResources().getString(R.string.t_second);

        textSize = DensityUtil.dip2px(getContext(), 12);
        _paint.setTextSize(textSize);
        Rect sRect = new Rect();
        _paint.getTextBounds(second, 0, second.length(), sRect);
        // The label starts 1 dp right of where the unshifted number would end, so it sits 5 dp
        // from the drawn digits. Its baseline lies half its own height below the number's top, so
        // it straddles the number's top edge.
        canvas.drawText(second,
                circle_X + (_rect.width() / 2f) + DensityUtil.dip2px(getContext(), 1),
                circle_X - (_rect.height() / 2f) + (sRect.height() / 2f),
                _paint);

    }


}
