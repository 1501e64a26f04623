/* Stand-in for com.borax12.materialdaterangepicker (not served on Maven Central), not the real library. */
package com.borax12.materialdaterangepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** The month view the picker uses: the selected day is drawn white on a filled circle. */
public class SimpleMonthView extends MonthView {
    public SimpleMonthView(Context context, AttributeSet attrs, a controller) {
        super(context, attrs, controller);
    }

    @Override
    public void drawMonthDay(Canvas canvas, int year, int month, int day, int x, int y,
            int startX, int stopX, int startY, int stopY) {
        if (day == selectedDay) {
            float radius = Math.min(stopX - startX, stopY - startY) / 2f;
            canvas.drawCircle(x, (startY + stopY) / 2f, radius, selectedCirclePaint);
            dayNumberPaint.setColor(0xffffffff);
        } else {
            dayNumberPaint.setColor(0xff000000);
        }
        canvas.drawText(String.valueOf(day), x, y, dayNumberPaint);
    }
}
