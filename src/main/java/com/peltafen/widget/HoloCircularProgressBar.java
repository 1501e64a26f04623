/*
 * Custom view that draws a full background ring with a progress arc over it. The constructor reads
 * colours and stroke width once from the styled attributes, falling back to defaults, and applies
 * them to two stroke paints. setProgress clamps and stores the fraction, then invalidates the
 * view. onDraw fits the largest centred square inside the padding and draws both arcs in it.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttrIds;

/**
 * Ring that fills clockwise from the top with the progress (0 to 1). The layout may set the
 * attributes stroke_width, progress_color and progress_background_color.
 */
public class HoloCircularProgressBar extends View {

    /**
     * Ascending, as obtainStyledAttributes needs.
     */
    private static final int[] ATTRS = {AttrIds.stroke_width, AttrIds.progress_color,
            AttrIds.progress_background_color};

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // The default stroke is 10dp, which is 20 pixels on a screen with density 2.
        float strokeWidth = a.getDimension(0, 10 * getResources().getDisplayMetrics().density);
        progressPaint.setColor(a.getColor(1, Color.CYAN));
        backgroundPaint.setColor(a.getColor(2, Color.GREEN));
        a.recycle();
        // Both rings share the stroke width, so the progress arc covers the background ring
        // exactly.
        for (Paint paint : new Paint[]{backgroundPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Values outside 0..1 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc, so insetting by half of it keeps the whole stroke
        // inside the square. For example, a 20px stroke insets by 10.
        float inset = progressPaint.getStrokeWidth() / 2;
        // Largest square that fits the padded area. A 300 by 200 view with no padding gets a 200
        // square placed 50 pixels from the left.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        // An angle of -90 starts the arc at twelve o'clock, and the sweep is 360 times the
        // progress, clockwise. For example, 0.25 draws a quarter circle ending at three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);
    }
}
