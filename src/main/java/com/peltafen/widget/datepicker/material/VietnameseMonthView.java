/*
 * Draws a month view with its own title and a row of fixed weekday labels by overriding a(Canvas)
 * and b(Canvas), placing both with layout fields inherited from SimpleMonthView.
 */
package com.peltafen.widget.datepicker.material;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.borax12.materialdaterangepicker.date.SimpleMonthView;

import java.util.Locale;

class VietnameseMonthView extends SimpleMonthView {
    final SimpleDayPickerViewExtend view;

    public VietnameseMonthView(SimpleDayPickerViewExtend view, Context context, AttributeSet attrs,
            com.borax12.materialdaterangepicker.date.a controller) {
        super(context, attrs, controller);
        this.view = view;
    }

    @NonNull
    private String getTitleText() {
        // The title joins "Tháng ", I + 1, " - " and J, so I = 2 and J = 7 give "Tháng 3 - 7".
        return "Tháng " + (this.I + 1) + " - " + this.J;
    }

    @Override
    protected void a(Canvas canvas) {
        int x = (this.K + (this.A * 2)) / 2;
        int y = (f() - this.v) / 2;
        canvas.drawText(getTitleText(), x, y, this.C);
    }

    @Override
    protected void b(Canvas canvas) {
        int y = f() - (this.v / 2);
        // Each of the Q columns gets an equal share of K - 2A, and label i is centered in column
        // i: with K = 720, A = 10 and Q = 7, dayWidthHalf is 700 / 14 = 50, so labels fall at x =
        // 60, 160, 260 and so on.
        int dayWidthHalf = (this.K - (this.A * 2)) / (Q * 2);
        for (int i = 0; i < Q; i++) {
            String dayString;
            int x = this.A + (((i * 2) + 1) * dayWidthHalf);
            // The index is shifted by P and wrapped modulo Q; U is set to the same value so the
            // default branch can read a display name from it.
            int calendarDay = (P + i) % Q;
            U.set(7, calendarDay);
            switch (calendarDay) {
                case 0:
                    dayString = "T7";
                    break;
                case 1:
                    dayString = "CN";
                    break;
                case 2:
                    dayString = "T2";
                    break;
                case 3:
                    dayString = "T3";
                    break;
                case 4:
                    dayString = "T4";
                    break;
                case 5:
                    dayString = "T5";
                    break;
                case 6:
                    dayString = "T6";
                    break;
                default:
                    Locale locale = new Locale("vi_VN");
                    dayString = U.getDisplayName(7, 1, locale).toUpperCase(locale);
                    break;
            }
            canvas.drawText(dayString, x, y, this.E);
        }
    }
}
