/*
 * Lets the user position a bitmap under a fixed crop frame and then cuts out the framed region.
 * setProportion must run first, since it computes the frame edges from the display size and a
 * width:height ratio. setBitmap then scales the image to cover the frame and centres it.
 * One-finger drags move the image and keep it covering the frame. getPicCropBitmap renders the
 * transform and crops the frame area, and getPicCropMatrix hands back the transform so it can be
 * passed to setBitmap again. Three matrices cooperate: imgMatrix is what gets drawn, matrix is the
 * working copy during a gesture, and currentMatrix is the transform when the gesture began.
 */
package com.garmefen.draft.ex.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.garmefen.draft.util.DensityUtil;

public class DraftPicCrop extends View {

    private Context context;
    private Bitmap originBitmap = null;
    // 比例
    private int proportionWidth = 4;
    private int proportionHeight = 3;
    // 参照线坐标
    private int signalTop = 0;
    private int signalBottom = 0;
    private int signalLeft = 0;
    private int signalRight = 0;
    // 参照线和屏幕之间空间间距
    private int spaceWidth = 0;
    /**
     * Frame stroke width of 1 dp. The corner marks are drawn as multiples of it.
     */
    private int rectWidth = 5; // 线宽度

    private PointF startPoint = new PointF();
    private PointF midPoint;
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    private Matrix imgMatrix = new Matrix();
    /**
     * 0 means no gesture in progress. DRAG is set on the first touch and ZOOM on a second finger.
     */
    private int mode = 0;
    private static final int DRAG = 1;      //拖动模式
    private static final int ZOOM = 2;      //缩放模式
    private float startDis;
    /**
     * Fit scale recorded by setBitmap's height-fit branch. adjustScaleBoundary falls back to it
     * when a pinch would shrink the image below the frame.
     */
    private float limitScale = 1f;

    //画笔
    private Paint mPaint = null;

    public DraftPicCrop(Context context) {
        super(context);
        init(context);
    }

    public DraftPicCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraftPicCrop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DraftPicCrop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        mPaint = new Paint();
        spaceWidth = DensityUtil.dip2px(context, 15);
        rectWidth = DensityUtil.dip2px(context, 1);
    }

    /**
     * 设置图片
     *
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap, Matrix defaultMatrix) {
        System.out.println("setBitmap(Bitmap bitmap): " + bitmap);
        originBitmap = bitmap;
        // The fit depends on the frame from setProportion. With a zero-size frame, 0f/0f is NaN,
        // the comparison fails, and the else branch runs with a scale of 0.
        float rectWidth = (float) (signalRight - signalLeft); // 参照线宽度
        float rectHeight = (float) (signalBottom - signalTop); // 参照线高度
        float rectRatio = rectWidth / rectHeight; //宽高比
        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        // If the frame is relatively wider than the image, the image is scaled to the frame width,
        // and its vertical overflow is centred by shifting up half of it. A 400x300 frame with a
        // 1000x1000 bitmap gives scale 0.4, height 400 and offset -50.
        if (rectRatio > bitmapRatio) {
            //位图需要在X轴缩放
            float scale1 = rectWidth / originBitmap.getWidth();
            System.out.println("scale1:" + scale1);
            // Translating first and then scaling about (signalLeft, signalTop) keeps the image's
            // top-left pinned to the frame's corner.
            imgMatrix.setTranslate(signalLeft, signalTop);
            imgMatrix.postScale(scale1, scale1, signalLeft, signalTop);
            float height = (int) (rectWidth / bitmapRatio);
            float offSetHeight = -((height - rectHeight) / 2f);
            imgMatrix.postTranslate(0, offSetHeight);
        } else {
            //位图需要在Y轴缩放
            float scale2 = rectHeight / originBitmap.getHeight();
            System.out.println("scale2:" + scale2);
            imgMatrix.setTranslate(signalLeft, signalTop);
            imgMatrix.postScale(scale2, scale2, signalLeft, signalTop);
            // Height-fit case: the image is scaled to the frame height and shifted left by half
            // its horizontal overflow.
            float width = (int) (bitmapRatio * rectHeight);
            float offSetWidth = -((width - rectWidth) / 2f);
            imgMatrix.postTranslate(offSetWidth, 0);
            limitScale = scale2;
        }
        System.out.println("defaultMatrix: "+defaultMatrix);
        // A supplied matrix, such as one from getPicCropMatrix, replaces the computed fit
        // entirely.
        if (defaultMatrix != null) {
            imgMatrix.set(defaultMatrix);
        }
        invalidate();
    }

    /**
     * 设置显示的比例
     *
     * @param proportionWidth
     * @param proportionHeight
     */
    public void setProportion(int proportionWidth, int proportionHeight) {
        // The frame is sized from the whole display, not from this view's measured size.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // 获取参照线宽度，默认为屏幕宽度减去两侧间距(间距由spaceWidth变量控制)
        int rWidth = width - (spaceWidth * 2);
        int rHeight = height - (spaceWidth * 2);
        float scaleBase = (float) proportionWidth / (float) proportionHeight; // 比例
        int tempHeight = (int) (rWidth / scaleBase);

        float rWidth1 = rWidth;
        float rHeight1 = rHeight;
        float ratioScale = rWidth1 / rHeight1;
        // When the available area is relatively wider than the ratio, the frame takes the full
        // rHeight from y 0 and is centred horizontally.
        if (ratioScale > scaleBase) {
            int rectWidth = (int) (rHeight1 * scaleBase);
            // 上下坐标
            signalTop = 0;
            signalBottom = rHeight;
            // 左右坐标
            signalLeft = (width - rectWidth) / 2;
            signalRight = signalLeft + rectWidth;
        } else {
            //上下坐标
            signalTop = (rHeight - tempHeight) / 2;
            signalBottom = signalTop + tempHeight;
            //左右坐标
            signalLeft = spaceWidth;
            signalRight = width - spaceWidth;
        }
        invalidate();
    }

    /**
     * 获取裁剪之后的图片
     */
    public Bitmap getPicCropBitmap() {

        // 获取缩放、平移之后的图片
        Bitmap currentBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), imgMatrix, false);

        // 参照线宽高
        int rectWidth = signalRight - signalLeft; // 参照线宽度
        int rectHeight = signalBottom - signalTop; // 参照线高度

        // 获取缩放、平移后图片左上角坐标
        float[] values = new float[9];
        imgMatrix.getValues(values);
        float left = values[2];
        float top = values[5];
        // 参照线坐标需要相对于图片左上角(0,0)坐标
        int tempRLeft = signalLeft - (int) (left);
        int tempRTop = signalTop - (int) (top);
        // Trims the crop so it doesn't run past the right or bottom of the rendered image.
        if (tempRLeft + rectWidth > currentBitmap.getWidth()) {
            rectWidth = currentBitmap.getWidth() - tempRLeft;
        }
        if (tempRTop + rectHeight > currentBitmap.getHeight()) {
            rectHeight = currentBitmap.getHeight() - tempRTop;
        }
        // 裁剪之后的图片
        return Bitmap.createBitmap(currentBitmap, tempRLeft, tempRTop,
                rectWidth, rectHeight);
    }

    /**
     * 获取缩放、平移矩阵
     *
     * @return
     */
    public Matrix getPicCropMatrix() {
        // Returns the live matrix itself, so changes a caller makes to it affect what this view
        // draws.
        return imgMatrix;
    }

    /**
     * 显示图片
     */
    @Override
    protected void onDraw(Canvas canvas) {


        // 画 图片
        if (originBitmap != null) {
            canvas.drawBitmap(originBitmap, imgMatrix, mPaint);
        }

        // 边框
        // 画 线
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setColor(Color.WHITE);  // 设置颜色
        mPaint.setStyle(Paint.Style.STROKE);   // 设置空心
        mPaint.setStrokeWidth(rectWidth); // 设置线宽
        canvas.drawRect(signalLeft, signalTop, signalRight, signalBottom, mPaint);

        // 画 四角 加粗 U 形边线
        // 变成实心
        mPaint.setStyle(Paint.Style.FILL);

        // 左上角
        canvas.drawRect(signalLeft, signalTop, signalLeft + (rectWidth * 18), signalTop + (rectWidth * 4), mPaint);
        canvas.drawRect(signalLeft, signalTop, signalLeft + (rectWidth * 4), signalTop + (rectWidth * 18), mPaint);

        // 右上角
        canvas.drawRect(signalRight - (rectWidth * 4), signalTop, signalRight, signalTop + (rectWidth * 18), mPaint);
        canvas.drawRect(signalRight - (rectWidth * 18), signalTop, signalRight, signalTop + (rectWidth * 4), mPaint);

        // 左下角
        canvas.drawRect(signalLeft, signalBottom - (rectWidth * 18), signalLeft + (rectWidth * 4), signalBottom, mPaint);
        canvas.drawRect(signalLeft, signalBottom - (rectWidth * 4), signalLeft + (rectWidth * 18), signalBottom, mPaint);

        // 右下角
        canvas.drawRect(signalRight - (rectWidth * 4), signalBottom - (rectWidth * 18), signalRight, signalBottom, mPaint);
        canvas.drawRect(signalRight - (rectWidth * 18), signalBottom - (rectWidth * 4), signalRight, signalBottom, mPaint);

    }

    /**
     * 触摸监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Both working matrices start from the current transform, so every later move is
                // measured from this state.
                mode = DRAG;
                currentMatrix.set(imgMatrix);
                matrix.set(imgMatrix);
                startPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                    float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                    // 在没有移动之前的位置上进行移动
                    matrix.set(currentMatrix);
                    matrix.postTranslate(dx, dy);
                    // Pulls the image back so it still covers the whole frame.
                    adjustTranslateBoundary();
                }
                // invalidate only schedules a draw, so the draw sees imgMatrix after it is updated
                // below.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. A drag resumes only after a fresh
                // touch-down.
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                // Pinch distance and midpoint are recorded only when the fingers are more than 10
                // px apart. adjustScaleBoundary pivots on midPoint, so it needs that point set.
                startDis = distance(event);
                if (startDis > 10f) {
                    midPoint = mid(event);
                    currentMatrix.set(imgMatrix);
                }
                break;
        }
        // Runs for every event; touch-down copied the current transform into matrix, so a tap
        // leaves the image where it is.
        imgMatrix.set(matrix);
        return true;
    }


    /**
     * 调节偏移量边界
     */
    public void adjustTranslateBoundary() {
        // Renders the transformed image only to learn its on-screen width and height.
        Bitmap currentBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, false);
        float[] values = new float[9];
        matrix.getValues(values);
        float left = values[2];
        float top = values[5];
        float dx, dy;
        // Left and top gaps are closed by shifting the image back toward the frame. The right and
        // bottom checks come later and win when both apply. With a frame left of 45 and an image
        // left of 60, dx is -15.
        if (left > signalLeft) {
            dx = signalLeft - left;
        } else {
            dx = 0;
        }
        if (top > signalTop) {
            dy = signalTop - top;
        } else {
            dy = 0;
        }
        if ((left + currentBitmap.getWidth()) < signalRight) {
            dx = signalRight - left - currentBitmap.getWidth();
        }
        if ((top + currentBitmap.getHeight()) < signalBottom) {
            dy = signalBottom - top - currentBitmap.getHeight();
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * 调节缩放尺寸边界
     */
    public void adjustScaleBoundary(float scale) {
        // Tries the scale on a copy first. If the result would be narrower or shorter than the
        // frame, limitScale is used instead.
        Matrix currentMatrix = new Matrix();
        currentMatrix.set(matrix);
        currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        Bitmap currentBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), currentMatrix, false);
        float width = currentBitmap.getWidth();
        float height = currentBitmap.getHeight();
        if (width < (float) (signalRight - signalLeft)
                || height < (float) (signalBottom - signalTop)) {
            scale = limitScale;
        }
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        float[] values = new float[9];
        matrix.getValues(values);
        float v = values[Matrix.MSCALE_X];
        // Scaling about the pinch midpoint can open gaps at the frame edges, so the translation is
        // clamped again.
        adjustTranslateBoundary();
    }

    /**
     * Distance between the first two pointers. The event must carry at least two.
     */
    public float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Midpoint of the first two pointers, used as the pinch pivot.
     */
    public static PointF mid(MotionEvent event) {
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(x, y);
    }
}
