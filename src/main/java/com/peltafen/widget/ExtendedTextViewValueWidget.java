/*
 * Builds a labelled row from an inflated layout holding an icon, a title, a value text, a
 * right-hand text and a bottom divider. The two-argument constructor fills these children from XML
 * attributes. Missing strings or drawables hide their view, and colors, sizes, gravity and minimum
 * height apply only when they differ from the -1 sentinel. Afterwards callers change content
 * through the generic setters, which pass values to ExtendedTextView.setTextValue, or work on the
 * child views the getters return. The one-argument constructor reads no attributes, so every child
 * keeps its layout defaults.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.StyleableResources;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class ExtendedTextViewValueWidget extends LinearLayout {

	/**
	 * Set before initViews runs, because initViews inflates with it.
	 */
	private Context context;
	private LinearLayout viewParent;
	private ImageView iconView;
	private ExtendedTextView titleView, valueView, rightView;
	private View bottomDivider;

	public ExtendedTextViewValueWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Must come before the attribute reads, since every branch below dereferences a child view
		// found in initViews.
		initViews();
		TypedArray arr = this.context.obtainStyledAttributes(attrs,
				StyleableResources.ImageTextViewWidget);
		Drawable drawable = arr
				.getDrawable(StyleableResources.ImageTextViewWidget_it_img_src);
		if (drawable != null) {
			iconView.setImageDrawable(drawable);
		} else {
			iconView.setVisibility(View.GONE);
		}
		// -1 is the default for every color read here and serves as the "not set" marker, so no
		// filter is applied when the attribute is absent.
		int iconColorId = arr.getColor(
				StyleableResources.ImageTextViewWidget_it_img_color, -1);
		if (iconColorId != -1) {
			iconView.setColorFilter(iconColorId);
		}
		String textTitle = arr
				.getString(StyleableResources.ImageTextViewWidget_it_textview_text);
		if (textTitle != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(textTitle);
		} else {
			titleView.setVisibility(View.GONE);
		}
		int titleColorId = arr
				.getColor(
						StyleableResources.ImageTextViewWidget_it_textview_text_color,
						-1);
		if (titleColorId != -1) {
			titleView.setTextColor(titleColorId);
		}

		// Gravity goes to the inner parent layout, not to this widget, so it positions the row's
		// children.
		int gravity = arr.getInt(
				StyleableResources.ImageTextViewWidget_android_gravity, -1);
		if (gravity != -1) {
			viewParent.setGravity(gravity);
		}
		// getDimension already returns pixels, which is why the size is applied with
		// COMPLEX_UNIT_PX rather than scaled again as sp.
		float titleSize = arr
				.getDimension(
						StyleableResources.ImageTextViewWidget_it_textview_text_size,
						-1);
		if (titleSize != -1) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		}
		// The value is true unless the attribute is given as false, and only false hides the
		// divider.
		boolean noDivider = arr
				.getBoolean(
						StyleableResources.ImageTextViewWidget_it_show_divider,
						true);
		if (!noDivider) {
			bottomDivider.setVisibility(View.GONE);
		}
		String value = arr
				.getString(StyleableResources.ImageTextViewWidget_it_textview_value);
		if (value != null) {
			valueView.setVisibility(View.VISIBLE);
			valueView.setText(value);
		} else {
			valueView.setVisibility(View.GONE);
		}
		boolean valueLeftAligned = arr
				.getBoolean(
						StyleableResources.ImageTextViewWidget_it_align_value_to_left,
						false);
		// Only the true case changes gravity; false keeps whatever gravity the layout gave the
		// value view.
		if (valueLeftAligned) {
			valueView.setGravity(Gravity.START);
		}
		int valueColorId = arr
				.getColor(
						StyleableResources.ImageTextViewWidget_it_textview_value_color,
						-1);
		if (valueColorId != -1) {
			valueView.setTextColor(valueColorId);
		}
		boolean valueBoldStyle = arr
				.getBoolean(
						StyleableResources.ImageTextViewWidget_it_textview_value_bold,
						false);
		if (valueBoldStyle) {
            Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
            valueView.setTypeface(font);
		}
		float valueSize = arr
				.getDimension(
						StyleableResources.ImageTextViewWidget_it_textview_value_size,
						-1);
        if (valueSize != -1) {
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
		}
		String rightText = arr
				.getString(StyleableResources.ImageTextViewWidget_it_textview_right);
		if (rightText != null) {
			rightView.setVisibility(View.VISIBLE);
			rightView.setText(rightText);
		} else {
			rightView.setVisibility(View.GONE);
		}
		int rightColorId = arr
				.getColor(
						StyleableResources.ImageTextViewWidget_it_textview_right_color,
						-1);
		if (rightColorId != -1) {
			rightView.setTextColor(rightColorId);
		}
		boolean rightTextBoldStyle = arr
				.getBoolean(
						StyleableResources.ImageTextViewWidget_it_textview_right_bold,
						false);
		if (rightTextBoldStyle) {
            Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
            rightView.setTypeface(font);
		}
        float rightSize = arr
                .getDimension(
                        StyleableResources.ImageTextViewWidget_it_textview_right_size,
                        -1);
        if (rightSize != -1) {
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }

		// The cast truncates the pixel dimension, for example 48.7 px becomes 48.
		int minHeight = (int)arr.getDimension(StyleableResources.ImageTextViewWidget_it_view_min_height, -1);
		if(minHeight != -1){
			viewParent.setMinimumHeight(minHeight);
		}

		// Returns the TypedArray for reuse; arr must not be read after this.
		arr.recycle();
	}

	/**
	 * Colors the inner parent instead of this LinearLayout, so the color follows the row's own
	 * bounds and padding.
	 */
	@Override
	public void setBackgroundColor(int color) {
		viewParent.setBackgroundColor(color);
	}

	public ExtendedTextViewValueWidget(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Passing this as root attaches the inflated views as children of this widget, which the
		// findViewById calls below rely on.
		RelativeLayout.inflate(this.context, LayoutIds.widget_extended_textview_value, this);
		viewParent = (LinearLayout) findViewById(ViewIdConstants.img_textview_view_parent);
		iconView = (ImageView) findViewById(ViewIdConstants.img_textview_icon);
		titleView = (ExtendedTextView) findViewById(ViewIdConstants.img_textview_text);
		valueView = (ExtendedTextView) findViewById(ViewIdConstants.img_textview_value);
		rightView = (ExtendedTextView) findViewById(ViewIdConstants.img_textview_right);
		bottomDivider = (View) findViewById(ViewIdConstants.view_bottom_divider);
	}

	/**
	 * These getters expose the children as plain TextView, so callers lose the setTextValue
	 * helper.
	 */
	public TextView getTitleView() {
		return titleView;
	}

	public TextView getValueView() {
		return valueView;
	}

	public TextView getRightView() {
		return rightView;
	}

	public void setIconResource(int resId) {
		this.iconView.setImageResource(resId);
	}

	public String getTitleText(){
		return this.titleView.getText().toString();
	}

	public String getValueText(){
		return this.valueView.getText().toString();
	}

	/**
	 * A null title is ignored, leaving both text and visibility unchanged.
	 */
	public <T> void setTitle(T value){
		if (value != null) {
			titleView.setTextValue(value);
		}
	}

	/**
	 * Unlike setTitle and setRight, this also drives visibility: null hides the value view, and
	 * any other value shows it, even when the constructor hid it for lack of an attribute.
	 */
	public <T> void setValue(T value){
		if (value == null) {
			UiUtils.setViewVisibility(valueView, View.GONE);
		}else{
			UiUtils.setViewVisibility(valueView, View.VISIBLE);
			this.valueView.setTextValue(value);
		}
	}

	/**
	 * Visibility is not touched, so if the constructor hid the right view because no attribute was
	 * given, new text stays hidden.
	 */
	public <T> void setRight(T value){
		if (value != null) {
			this.rightView.setTextValue(value);
		}
	}

	/**
	 * Applies one visibility to both the value and right views, skipping either that initViews did
	 * not find.
	 */
	public void setSecondaryVisibility(int visibility){
		if(this.valueView != null) {
			UiUtils.setViewVisibility(this.valueView, visibility);
		}
		if(this.rightView != null){
			UiUtils.setViewVisibility(this.rightView, visibility);
		}
	}

}
