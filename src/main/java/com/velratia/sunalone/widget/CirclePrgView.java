/*
 * Draws a progress ring sized to the view: a full background circle in one colour, with an arc
 * over it in another colour whose sweep is proportional to a clamped 0..100 value. setProgress
 * stores the value and triggers a redraw, and onDraw recomputes the bounds from the current size
 * on every pass.
 */
package com.velratia.sunalone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velratia.sunalone.R;

/**
 * A ring that fills clockwise from the top with a progress of 0..100 (a battery level).
 */
public class CirclePrgView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CirclePrgView(Context context) {
        this(context, null);
    }

    public CirclePrgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp converted to pixels, e.g. 12 px at a density of 3.
        float width = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(context.getColor(R.color.circle_prg_Gradient_end_color));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(context.getColor(R.color.circle_prg_Gradient_start_color));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected, so 150 becomes 100 and -5 becomes
        // 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = backPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke width so the stroke, which is centred on the oval's
        // edge, is not clipped by the view's bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The sweep starts at -90 degrees, the top, and covers 3.6 degrees per percent, e.g. a
        // progress of 25 sweeps 90 degrees to the right-hand side.
        canvas.drawArc(oval, -90, progress * 3.6f, false, progPaint);
    }
}
