/*
 * A FrameLayout that keeps the latest system window insets and paints a foreground drawable over
 * the inset strips along its edges. The drawable comes from layout attributes when the view is
 * built. Drawing stays off until fitSystemWindows delivers insets, after which draw() paints the
 * strips. Each new inset set is also forwarded to an optional InsetsListener.
 */
package com.peltafen.base.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.StyleableResources;

public class MenuFrameLayout extends FrameLayout {
	/**
	 * The scrim drawable read from attributes; when it is null, nothing extra is drawn.
	 */
	private Drawable foreground;
	/**
	 * Holds a copy of the last insets and stays null until fitSystemWindows runs, which keeps
	 * draw() from painting strips too early.
	 */
	private Rect insets;
	/**
	 * Reused for every strip so that draw() allocates nothing per frame.
	 */
	private Rect scrimBounds = new Rect();

	// constructor method
	public MenuFrameLayout(Context context) {
		super(context);
		readAttributes(context, null, 0);
	}

	public MenuFrameLayout(Context context, AttributeSet atts) {
		super(context, atts);
		readAttributes(context, atts, 0);

	}

	public MenuFrameLayout(Context context, AttributeSet atts, int defStyle) {
		super(context, atts, defStyle);
		readAttributes(context, atts, defStyle);
	}

	/**
	 * read values from the attribute set in the layout
	 */
	private void readAttributes(Context context, AttributeSet atts, int defStyle) {

		TypedArray array = context.obtainStyledAttributes(atts, StyleableResources.ScrimInsetsView, defStyle,
				0);
		if (array != null) {
			foreground = array.getDrawable(StyleableResources.ScrimInsetsView_ba_foreground);
			array.recycle();
			// Drawing stays off here because there are no insets yet; fitSystemWindows turns it
			// back on once a foreground exists.
			setWillNotDraw(true);
		}
	}

	@Override
	protected boolean fitSystemWindows(Rect insets) {
		// Copying the rect means later changes to the caller's Rect cannot shift the strips.
		this.insets = new Rect(insets);
		setWillNotDraw(foreground == null);
		ViewCompat.postInvalidateOnAnimation(this);

		if (insetsListener != null)
			insetsListener.onInsetsChanged(insets);

		// Returning true consumes the insets, so the system does not pass them further down to the
		// children.
		return true;
	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Both the insets and the drawable are needed, so no strips are painted before the first
		// fitSystemWindows call.
		if (insets != null && foreground != null) {
			int s = canvas.save();
			// Offsetting by the scroll position keeps the strips fixed to the visible edges while
			// the content scrolls.
			canvas.translate(getScrollX(), getScrollY());
			// The top and bottom strips span the full width. The side strips fill only the height
			// between them, so the corners are not painted twice. For example, at 1080x1920 with
			// top 72 and bottom 144, the strips are (0,0,1080,72) and (0,1776,1080,1920).
			scrimBounds.set(0, 0, width, insets.top);
			foreground.setBounds(scrimBounds);
			foreground.draw(canvas);

			scrimBounds.set(0, height - insets.bottom, width, height);
			foreground.setBounds(scrimBounds);
			foreground.draw(canvas);

			scrimBounds.set(0, insets.top, insets.left, height - insets.bottom);
			foreground.setBounds(scrimBounds);
			foreground.draw(canvas);

			scrimBounds.set(width - insets.right, insets.top, width, height - insets.bottom);
			foreground.setBounds(scrimBounds);
			foreground.draw(canvas);

			canvas.restoreToCount(s);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering as the drawable's callback lets an animated or state-changing drawable
		// invalidate this view. The callback is removed again on detach.
		if (foreground != null)
			foreground.setCallback(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (foreground != null)
			foreground.setCallback(null);
	}

	private InsetsListener insetsListener;

	public void setInsetsListener(InsetsListener insetsListener) {
		this.insetsListener = insetsListener;
	}

}
