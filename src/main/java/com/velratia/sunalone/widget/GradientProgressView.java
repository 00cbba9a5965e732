/*
 * Draws a circular progress ring: a full gray circle as the track and, over it, a sweep-gradient
 * arc that starts at the top and runs clockwise in proportion to progress. Geometry comes from the
 * current view size on every draw, so no size callback is needed. Setters update the fields or
 * paints and call invalidate.
 */
package com.velratia.sunalone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class GradientProgressView extends View {
    private Paint paint;
    private Paint bgPaint; // 背景画笔
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE}; // 可自定义的颜色
    private float progress = 0; // 当前进度（0-100）
    /**
     * The width is in pixels, not dp; init and setStrokeWidth apply it to both paints.
     */
    private float strokeWidth = 20; // 圆环宽度
    private int bgColor = 0xFFCCCCCC; // 背景颜色

    public GradientProgressView(Context context) {
        super(context);
        init();
    }

    public GradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND); // 圆角端点

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centered on the radius, so subtracting the full width leaves a margin of
        // half a stroke; for example, 200x200 with width 20 gives radius 80 and a ring from 70 to
        // 90, 10px from the edge.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth;

        // 绘制背景圆环
        canvas.drawCircle(cx, cy, radius, bgPaint);

        // 创建渐变Shader
        SweepGradient shader = new SweepGradient(cx, cy, colors, null);
        Matrix matrix = new Matrix();
        // Moves the gradient's start color from 3 o'clock to the top, where the arc starts at -90
        // degrees.
        matrix.setRotate(-90, cx, cy); // 从顶部开始
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        // 计算绘制角度
        float sweepAngle = 360 * progress / 100;

        // 绘制渐变弧线
        RectF rectF = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(rectF, -90, sweepAngle, false, paint);
    }

    /** 设置进度（0-100） */
    public void setProgress(float progress) {
        // Clamps the value so the sweep stays within 0 to 360 degrees.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate(); // 触发重绘
    }

    /** 设置自定义颜色 */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /** 设置圆环宽度 */
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        // Both paints change together so the track and arc keep the same width; the radius in
        // onDraw shrinks to match.
        paint.setStrokeWidth(width);
        bgPaint.setStrokeWidth(width);
        invalidate();
    }

    /** 设置背景颜色 */
    public void setBgColor(int color) {
        this.bgColor = color;
        bgPaint.setColor(color);
        invalidate();
    }
}
