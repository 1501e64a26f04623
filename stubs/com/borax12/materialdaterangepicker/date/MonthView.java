/* Stand-in for com.borax12.materialdaterangepicker (not served on Maven Central), not the real library. */
package com.borax12.materialdaterangepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One month: a title, a row of weekday labels and a grid of day numbers; a tap on a day is
 * reported to the OnDayClickListener. Fields and methods named with one letter keep the names the
 * app's obfuscated build gave them (the comment says which library member each is).
 */
public abstract class MonthView extends View {
    private static final int DAYS_IN_WEEK = 7;

    /** Weekday label text size in pixels (MONTH_DAY_LABEL_TEXT_SIZE). */
    protected int v;
    /** Padding at the left and right edge (mEdgePadding). */
    protected int A = 0;
    /** Paint of the month title (mMonthTitlePaint). */
    protected Paint C;
    /** Paint of the weekday labels (mMonthDayLabelPaint). */
    protected Paint E;
    /** Month shown, 0-11 (mMonth). */
    protected int I;
    /** Year shown (mYear). */
    protected int J;
    /** Width of the view (mWidth). */
    protected int K;
    /** First day of the week, a Calendar.DAY_OF_WEEK value (mWeekStart). */
    protected int P;
    /** Days in a week (mNumDays). */
    protected int Q = DAYS_IN_WEEK;
    /** Calendar used to name the weekdays (mDayLabelCalendar). */
    protected final Calendar U = Calendar.getInstance();

    protected final a controller;
    protected final Paint dayNumberPaint;
    protected final Paint selectedCirclePaint;
    protected int selectedDay = -1;
    private final int monthHeaderSize;
    private final int rowHeight;
    private final Calendar calendar = Calendar.getInstance();
    private int numCells;
    private OnDayClickListener onDayClickListener;

    public MonthView(Context context, AttributeSet attrs, a controller) {
        super(context, attrs);
        this.controller = controller;
        v = px(TypedValue.COMPLEX_UNIT_SP, 12);
        monthHeaderSize = px(TypedValue.COMPLEX_UNIT_DIP, 50);
        rowHeight = px(TypedValue.COMPLEX_UNIT_DIP, 40);
        P = calendar.getFirstDayOfWeek();

        C = new Paint(Paint.ANTI_ALIAS_FLAG);
        C.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 16));
        C.setTypeface(Typeface.DEFAULT_BOLD);
        C.setTextAlign(Paint.Align.CENTER);
        C.setColor(0xff000000);

        E = new Paint(Paint.ANTI_ALIAS_FLAG);
        E.setTextSize(v);
        E.setTextAlign(Paint.Align.CENTER);
        E.setColor(0xff8a8a8a);

        dayNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayNumberPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 16));
        dayNumberPaint.setTextAlign(Paint.Align.CENTER);

        selectedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedCirclePaint.setColor(0xff009688);
    }

    private int px(int unit, float value) {
        return (int) TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /** Shows the month; selectedDay is the selected day of it, or -1. */
    void setMonthParams(int selectedDay, int year, int month) {
        this.selectedDay = selectedDay;
        J = year;
        I = month;
        calendar.clear();
        calendar.set(year, month, 1);
        numCells = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        requestLayout();
    }

    void setOnDayClickListener(OnDayClickListener listener) {
        onDayClickListener = listener;
    }

    /** Height of the title and weekday labels together (getMonthHeaderSize). */
    protected int f() {
        return monthHeaderSize;
    }

    /** Empty cells before day 1 in the first row. */
    private int firstDayOffset() {
        return (calendar.get(Calendar.DAY_OF_WEEK) - P + Q) % Q;
    }

    private int numRows() {
        return (firstDayOffset() + numCells + Q - 1) / Q;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * numRows() + f());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        K = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        a(canvas);
        b(canvas);
        drawMonthNums(canvas);
    }

    /** Draws the month and year (drawMonthTitle). */
    protected void a(Canvas canvas) {
        int x = (K + 2 * A) / 2;
        int y = (f() - v) / 2;
        String title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.getTime());
        canvas.drawText(title, x, y, C);
    }

    /** Draws the weekday names over the columns (drawMonthDayLabels). */
    protected void b(Canvas canvas) {
        int y = f() - v / 2;
        int dayWidthHalf = (K - A * 2) / (Q * 2);
        for (int i = 0; i < Q; i++) {
            int x = (2 * i + 1) * dayWidthHalf + A;
            U.set(Calendar.DAY_OF_WEEK, (i + P) % Q);
            String label = U.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            canvas.drawText(label, x, y, E);
        }
    }

    /** Draws each day number in its cell. */
    protected void drawMonthNums(Canvas canvas) {
        int dayWidthHalf = (K - A * 2) / (Q * 2);
        int column = firstDayOffset();
        int top = f();
        for (int day = 1; day <= numCells; day++) {
            int x = (2 * column + 1) * dayWidthHalf + A;
            int y = top + (rowHeight + (int) dayNumberPaint.getTextSize()) / 2;
            drawMonthDay(canvas, J, I, day, x, y, x - dayWidthHalf, x + dayWidthHalf, top, top + rowHeight);
            column++;
            if (column == Q) {
                column = 0;
                top += rowHeight;
            }
        }
    }

    /** Draws one day; (x, y) is where its number goes, the rest is its cell. */
    public abstract void drawMonthDay(Canvas canvas, int year, int month, int day, int x, int y,
            int startX, int stopX, int startY, int stopY);

    /** The day under the point, or -1. */
    protected int getDayFromLocation(float x, float y) {
        if (x < A || x > K - A || y < f()) {
            return -1;
        }
        int row = (int) (y - f()) / rowHeight;
        int column = (int) ((x - A) * Q / (K - 2 * A));
        int day = row * Q + column - firstDayOffset() + 1;
        return day >= 1 && day <= numCells ? day : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = getDayFromLocation(event.getX(), event.getY());
            if (day >= 1 && onDayClickListener != null) {
                onDayClickListener.onDayClick(this, new j(J, I, day));
            }
        }
        return true;
    }

    /** Told which day was tapped. */
    interface OnDayClickListener {
        void onDayClick(MonthView view, j day);
    }
}
