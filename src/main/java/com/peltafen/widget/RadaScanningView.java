/*
 * Draws a radar-style scan centered on the screen's midpoint, not the view's own size: the canvas
 * is rotated by sweepAngle, then a gradient disc, a narrow bright wedge, an outer ring and evenly
 * spaced inner rings are painted. A default radius is derived from screen width when the radius
 * still equals 10. The setters only store values; a caller must invalidate the view to see them
 * drawn.
 */
package com.peltafen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import unnamed.UiUtils;

public class RadaScanningView extends View {

    public static final int TRANSPARENT_WHITE = 0x00ffffff;
    public static final int TRANSLUCENT_BLUE = 0x8c1f4999;
    public static final int WHITE = 0xffffffff;
    public static final int FAINT_WHITE = 0x22ffffff;
    public static final int LIGHT_GRAY = 0xfff0f0f0;

    private int sweepAngle = 0;
    private int radius = 10;
    private int ringCount = 3;
    private int centerX = 0;
    private int centerY = 0;

    public RadaScanningView(Context context) {
        super(context);
        initCenter();
    }

    public RadaScanningView(Context context, int sweepAngle, int radius, int ringCount) {
        super(context);
        this.sweepAngle = sweepAngle;
        this.radius = radius;
        this.ringCount = ringCount;
        initCenter();
    }

    public RadaScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCenter();
    }

    public RadaScanningView(Context context, AttributeSet attrs, int sweepAngle, int radius, int ringCount) {
        super(context, attrs);
        this.sweepAngle = sweepAngle;
        this.radius = radius;
        this.ringCount = ringCount;
        initCenter();
    }

    public void initCenter() {
        centerX = UiUtils.getScreenWidth() / 2;
        centerY = UiUtils.getScreenHeight() / 2;
        // Any radius equal to 10, passed in or default, becomes a quarter of screen width: a width
        // of 1080 gives centerX 540 and radius 270.
        if (radius == 10) {
            radius = centerX / 2;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating about the center before drawing turns the whole scan, so changing sweepAngle
        // and redrawing animates it.
        canvas.rotate(sweepAngle, centerX, centerY);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new SweepGradient(centerX, centerY, TRANSPARENT_WHITE, TRANSLUCENT_BLUE));

        canvas.drawCircle(centerX, centerY, radius - 1, paint);

        RectF rect = new RectF(centerX - radius - 1, centerY - radius - 1, centerX + radius - 1, centerY + radius - 1);
        paint.setColor(WHITE);
        paint.setShader(new SweepGradient(centerX, centerY, 0xddffffff, 0x00000000));

        // Start -2 degrees with a 3 degree sweep and useCenter true draws a thin wedge from the
        // center to the edge.
        canvas.drawArc(rect, -2.0f, 3.0f, true, paint);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(LIGHT_GRAY);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(new SweepGradient(centerX, centerY, FAINT_WHITE, WHITE));

        // Integer step of a quarter radius: radius 270 gives 67, so three rings land at 67, 134
        // and 201; a ringCount above 4 draws rings past the outer circle.
        int step = radius / 4;
        for (int i = 0; i < ringCount; i++) {
            canvas.drawCircle(centerX, centerY, step * (i + 1), paint);
        }

    }

    /**
     * Stores all three values without recomputing the center or redrawing.
     */
    public void setScanParams(int mSweepAngle, int mRadius, int mRingCount) {
        this.sweepAngle = mSweepAngle;
        this.radius = mRadius;
        this.ringCount = mRingCount;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRingCount() {
        return ringCount;
    }

    public void setRingCount(int ringCount) {
        this.ringCount = ringCount;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }
}
