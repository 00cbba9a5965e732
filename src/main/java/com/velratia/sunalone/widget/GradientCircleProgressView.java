/*
 * Draws a circular progress ring: a clockwise sweep-gradient arc starting at the top, a bitmap
 * indicator riding the arc's end, and a center bitmap scaled down to fit inside the ring.
 * onSizeChanged builds mProgressRect from the view size and both bitmaps, and onDraw reads that
 * rect, so a layout pass must come before drawing. Setters change progress, colors or bitmaps and
 * only call invalidate, so bitmaps set later do not change the rect until the size changes again.
 */
package com.velratia.sunalone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.velratia.sunalone.R;

public class GradientCircleProgressView extends View {
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private RectF mProgressRect;
    /**
     * Read in onDraw as a percentage; setProgress clamps it to 0..100, so the ring shows half full
     * until progress is first set.
     */
    private float mProgress = 50; // 进度值，范围0-100
    private float mStrokeWidth; // 圆环宽度
    private float mPadding; // 内边距
    private int[] mGradientColors; // 渐变颜色数组
    private float mCenterImagePadding; // 中心图片与圆环的间距
    /**
     * Decoded in init from a mipmap resource; onSizeChanged reserves half its larger side around
     * the ring so the indicator fits inside the view.
     */
    private Bitmap mIndicatorBitmap;
    private Bitmap mCenterBitmap; // 中心图片

    public GradientCircleProgressView(Context context) {
        this(context, null);
    }

    public GradientCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Converts dp to pixels by display density; for example, 8dp at density 2.0 gives 16px.
     */
    private float dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    private void init(Context context, AttributeSet attrs) {
        // 默认值
        mStrokeWidth = dpToPx(8);
        // The first and last colors match, so the sweep shows no seam where 360 degrees wraps back
        // to 0 at the top.
        mGradientColors = new int[]{
                getResources().getColor(R.color.blue_9),
                getResources().getColor(R.color.purple_2),
                getResources().getColor(R.color.blue_9),
        };

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientCircleProgressView);
            // Attributes override the defaults above; padding and center image padding stay 0 when
            // not set. A start or end color replaces the default gradient with one from start to
            // end, and the one not set keeps the default's color at that end.
            mStrokeWidth = a.getDimension(R.styleable.GradientCircleProgressView_progressWidth, mStrokeWidth);
            int colorStart = a.getColor(R.styleable.GradientCircleProgressView_colorStart, mGradientColors[0]);
            int colorEnd = a.getColor(R.styleable.GradientCircleProgressView_colorEnd, mGradientColors[2]);
            if (a.hasValue(R.styleable.GradientCircleProgressView_colorStart) || a.hasValue(R.styleable.GradientCircleProgressView_colorEnd)) {
                mGradientColors = new int[]{colorStart, colorEnd};
            }
            mPadding = a.getDimension(R.styleable.GradientCircleProgressView_padding, mPadding);
            mCenterImagePadding = a.getDimension(R.styleable.GradientCircleProgressView_centerImagePadding, mCenterImagePadding);
            a.recycle();
        }

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        // The background ring uses a transparent color, so only the gradient arc is visible unless
        // this color changes.
        mBackgroundPaint.setColor(Color.TRANSPARENT);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        // Round caps extend each end of the arc by half the stroke width beyond the swept angle.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        mIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_circle_progress_indicator);
        mCenterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sound_regulation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆环
        canvas.drawArc(mProgressRect, 0, 360, false, mBackgroundPaint);

        // 绘制渐变前景圆环
        SweepGradient sweepGradient = new SweepGradient(mProgressRect.centerX(), mProgressRect.centerY(), mGradientColors, null);

        // 旋转渐变以确保顺时针绘制
        Matrix matrix = new Matrix();
        // SweepGradient starts its colors at the 3 o'clock direction; rotating its matrix by -90
        // about the center moves the start color to 12 o'clock, where the arc begins.
        matrix.setRotate(-90, mProgressRect.centerX(), mProgressRect.centerY());
        sweepGradient.setLocalMatrix(matrix);
        mProgressPaint.setShader(sweepGradient);
        // For example, progress 25 gives 90 degrees, an arc from the top to the 3 o'clock point.
        float angle = 360 * mProgress / 100;
        canvas.drawArc(mProgressRect, -90, angle, false, mProgressPaint);

        // 绘制中心图片
        if (mCenterBitmap != null) {
            // 计算中心图片可用的半径（扣除间距和圆环宽度的一半）
            float availableRadius = (mProgressRect.width() / 2) - mCenterImagePadding - (mStrokeWidth / 2f);

            // 获取原始图片的宽高
            int originWidth = mCenterBitmap.getWidth();
            int originHeight = mCenterBitmap.getHeight();

            // 检查图片是否超出可用半径
            float maxDimension = Math.max(originWidth / 2f, originHeight / 2f);
            // Example: a 216px-wide rect with a 16px stroke and zero image padding gives
            // availableRadius 108 - 8 = 100; a 300x240 image has maxDimension 150, so scaleFactor
            // 0.667 draws it at about 200x160.
            if (maxDimension > availableRadius) {
                // 缩放图片以适应可用半径
                float scaleFactor = availableRadius / maxDimension;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(mCenterBitmap,
                        (int)(originWidth * scaleFactor),
                        (int)(originHeight * scaleFactor), true);
                canvas.drawBitmap(scaledBitmap, mProgressRect.centerX() - scaledBitmap.getWidth()/2,
                        mProgressRect.centerY() - scaledBitmap.getHeight()/2, null);
                // createScaledBitmap can return the source bitmap itself when the size does not
                // change; this check keeps the shared center image from being recycled.
                if (scaledBitmap != mCenterBitmap) {
                    scaledBitmap.recycle(); // 释放缩放后的图片资源
                }
            } else {
                // 直接绘制原始图片
                canvas.drawBitmap(mCenterBitmap, mProgressRect.centerX() - originWidth/2,
                        mProgressRect.centerY() - originHeight/2, null);
            }
        }

        if (mIndicatorBitmap != null) {
            // 计算指示器位置（沿圆周运动）
            float radius = mProgressRect.width() / 2;
            // Uses the same start and sweep as the arc, so the indicator sits at the arc's end; at
            // 25% the angle is 0 and the indicator lands at (centerX + radius, centerY).
            float indicatorAngle = -90 + angle; // 从顶部开始，顺时针计算角度
            // radius is half the rect width, which is the center line of the stroke.
            float x = (float) (mProgressRect.centerX() + radius * Math.cos((float) Math.toRadians(indicatorAngle)));
            float y = (float) (mProgressRect.centerY() + radius * Math.sin((float) Math.toRadians(indicatorAngle)));

            // 居中绘制指示器
            float left = x - mIndicatorBitmap.getWidth() / 2;
            float top = y - mIndicatorBitmap.getHeight() / 2;
            canvas.drawBitmap(mIndicatorBitmap, left, top, null);
        }

        // 为进度条画笔添加阴影
        mProgressPaint.setShadowLayer(5, 0, 0, Color.BLACK);

        // 设置View层为软件绘制，以显示阴影
        setLayerType(View.LAYER_TYPE_SOFTWARE, mProgressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 计算圆环外径（宽/高较小者）
        int minDimen = Math.min(w, h);

        // 动态计算圆环半径（根据图片尺寸调整）
        float maxImageRadius = (minDimen - 2) / 2f; // 初始为外径一半（预留1像素边距）
        if (mIndicatorBitmap != null) {
            // 如果有指示器，需要给指示器留出空间
            float indicatorRadius = Math.max(mIndicatorBitmap.getWidth() / 2f, mIndicatorBitmap.getHeight() / 2f);
            // Example: a 300x200 view gives 99, and a 40x40 indicator lowers it to 79.
            maxImageRadius -= indicatorRadius;
        }
        if (mCenterBitmap != null) {
            // 根据中心图片尺寸调整可用半径
            float availableRadius = maxImageRadius - mCenterImagePadding - (mStrokeWidth / 2f);
            float imageRadius = Math.max(mCenterBitmap.getWidth() / 2f, mCenterBitmap.getHeight() / 2f);
            // When the center image needs more room, the radius is set from the image rather than
            // the view; for example, 79 with a 16px stroke leaves 71, so a 200px-wide image sets
            // it to 100 + 0 + 8 = 108.
            if (imageRadius > availableRadius) {
                // 图片尺寸更大，需要扩大半径以容纳图片
                maxImageRadius = imageRadius + mCenterImagePadding + (mStrokeWidth/2f);
            }
        }

        // 转换为圆环直径
        float diameter = maxImageRadius * 2;

        // 计算圆环所在区域的边界
        float paddingLeft = (w - diameter) / 2f;
        // The square of side diameter is centered in the view; for 300x200 and diameter 158, left
        // is 71 and top is 21.
        float paddingTop = (h - diameter) / 2f;
        float paddingRight = paddingLeft + diameter;
        float paddingBottom = paddingTop + diameter;

        // 初始化矩形区域（考虑内边距）
        mProgressRect = new RectF(
                paddingLeft + mPadding,
                paddingTop + mPadding,
                paddingRight - mPadding,
                paddingBottom - mPadding
        );
    }

    /**
     * 设置进度
     * @param progress 进度值（0-100）
     */
    public void setProgress(float progress) {
        // Clamps out-of-range values, such as -5 to 0 and 150 to 100, before redrawing.
        mProgress = Math.min(100, Math.max(0, progress));
        invalidate();
    }

    /**
     * 设置渐变颜色
     */
    public void setGradientColors(int[] mGradientColors) {
        // The array is used as given on every redraw; SweepGradient needs at least two colors.
        this.mGradientColors = mGradientColors;
        invalidate();
    }

    /**
     * 设置指示器图片
     */
    public void setIndicatorImage(Bitmap indicator) {
        // Only redraws; the indicator space reserved in onSizeChanged is not recomputed until the
        // size changes.
        this.mIndicatorBitmap = indicator;
        invalidate();
    }

    /**
     * 设置中心图片
     */
    public void setCenterImage(Bitmap centerImage) {
        this.mCenterBitmap = centerImage;
        invalidate();
    }
}
