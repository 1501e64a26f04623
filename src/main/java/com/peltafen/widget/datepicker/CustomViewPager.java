/*
 * ViewPager that sizes itself to its first page's height and shares touches with a time picker on
 * page 0 and a date picker on page 1. dispatchTouchEvent records where a touch began and lets a
 * clearly horizontal move go to the pager for paging. Otherwise it feeds the event to the picker
 * on the current page before the pager's own touch handling runs.
 */
package com.peltafen.widget.datepicker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import unnamed.ViewIdConstants;

public class CustomViewPager extends ViewPager {
	private float downX, downY , moveX, moveY;

	private float touchSlop;
	private DatePicker datePicker;
	private TimePicker timePicker;

	public CustomViewPager(Context context) {
		super(context);
		init(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		final ViewConfiguration configuration = ViewConfiguration.get(context.getApplicationContext());

		// Paging slop in pixels; smaller horizontal moves are not treated as swipes.
		touchSlop = configuration.getScaledPagingTouchSlop();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		//find first child and set this view's height to the child's height
		if (getChildCount() > 0) {
			View firstChild = getChildAt(0);
			if( firstChild != null) {
				// The first child is measured with the pager's own specs; its height then
				// overrides the pager's height and is also written into the layout params.
				firstChild.measure(widthMeasureSpec, heightMeasureSpec);

				int height = firstChild.getMeasuredHeight();

				setMeasuredDimension(getMeasuredWidth(), height);
				ViewGroup.LayoutParams params = getLayoutParams();
				params.height = height;
			}
		}

		// The pickers are looked up on every measure pass, so they are found once the pages are
		// attached.
		timePicker = (TimePicker) findViewById(ViewIdConstants.timePicker);
		datePicker = (DatePicker) findViewById(ViewIdConstants.datePicker);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:

				downX = ev.getX();
				downY = ev.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				moveX = ev.getX();
				moveY = ev.getY();

				if(isHorizontalSwipe(downX, downY, moveX, moveY)) {
					return super.dispatchTouchEvent(ev);
				}

				break;
			default:
				break;
		}

		switch (getCurrentItem()) {
			case 0:
				if (timePicker != null) {
					timePicker.dispatchTouchEvent(ev);
				}
				break;
			case 1:
				if (datePicker != null) {
					datePicker.dispatchTouchEvent(ev);
				}
				break;
		}

		return super.onTouchEvent(ev);
	}

	private boolean isHorizontalSwipe(float x1, float y1, float x2, float y2){
		float deltaX = x2 - x1;

		// Example: with a slop of 16, dx 20 and dy 10 give a swipe, while dx 20 and dy 30 do not.
		return (Math.abs(deltaX) > touchSlop) && (Math.abs(deltaX) > Math.abs(y2 - y1));
	}

}
