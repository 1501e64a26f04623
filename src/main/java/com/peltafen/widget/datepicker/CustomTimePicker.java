/*
 * TimePicker subclass that restyles its hour, minute and AM/PM wheels with the colour and text
 * size set through the CustomDatePicker attribute set. The wheels are found by ids read
 * reflectively from the platform's internal id class. Each wheel's paint and edit text get the
 * colour and size, and the hour and minute wheels receive the selection divider drawable.
 * Reflection errors are logged, and the picker keeps its default styling.
 */
package com.peltafen.widget.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.lang.reflect.Field;

import unnamed.Dimens;
import unnamed.DrawableResources;
import unnamed.StyleableResources;

public class CustomTimePicker extends TimePicker {
	private static final String TAG = "CustomTimePicker";

	public CustomTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			// A missing class or id field throws into the catch blocks below, so no wheel is
			// styled.
			Class<?> idClass = Class.forName("com.android.internal.R$id");
			Field hourIdField = idClass.getField("hour");
			Field minuteIdField = idClass.getField("minute");
			Field amPmIdField = idClass.getField("amPm");
			// Shares the date picker's styleable, so both pickers accept the same picker_color and
			// textSize attributes.
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.CustomDatePicker);
			int colorValue = a.getColor(StyleableResources.CustomDatePicker_picker_color, Color.BLACK);
			float defaultFontSize = context.getResources().getDimension(Dimens.font_body_one);// default font size
			float fontSize = a.getDimension(StyleableResources.CustomDatePicker_android_textSize, defaultFontSize);
			NumberPicker pickerOne = (NumberPicker) findViewById(hourIdField.getInt(null));
			// styleNumberPicker here does not check for null, so each call is guarded.
			if (pickerOne != null) styleNumberPicker(pickerOne, colorValue, fontSize);
			NumberPicker pickerThree = (NumberPicker) findViewById(minuteIdField.getInt(null));
			if (pickerThree != null) styleNumberPicker(pickerThree, colorValue, fontSize);
			NumberPicker pickerFour = (NumberPicker) findViewById(amPmIdField.getInt(null));
			if (pickerFour != null) styleNumberPicker(pickerFour, colorValue, fontSize);
			// Private divider field of NumberPicker, opened once and then applied to each wheel.
			Field field = Class.forName("android.widget.NumberPicker").getDeclaredField("mSelectionDivider");
			field.setAccessible(true);
			if (pickerOne != null) field.set(pickerOne, ContextCompat.getDrawable(context, DrawableResources.selection_divider));
			if (pickerThree != null) field.set(pickerThree, ContextCompat.getDrawable(context, DrawableResources.selection_divider));
			a.recycle();
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "ClassNotFoundException in CustomTimePicker", e);
		} catch (NoSuchFieldException e) {
			Log.e(TAG, "NoSuchFieldException in CustomTimePicker", e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "IllegalAccessException in CustomTimePicker", e);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "IllegalArgumentException in CustomTimePicker", e);
		}
	}

	private void styleNumberPicker(NumberPicker picker, int colorValue,
								   float fontSize) {
		final int count = picker.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = picker.getChildAt(i);
			if (child instanceof TextView) {
				try {
					Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
					// setAccessible is needed because mSelectorWheelPaint is private to
					// NumberPicker.
					selectorWheelPaintField.setAccessible(true);
					((Paint) selectorWheelPaintField.get(picker)).setColor(colorValue);
					((Paint) selectorWheelPaintField.get(picker)).setTextSize(fontSize);
					((EditText) child).setTextColor(colorValue);
					((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
					picker.invalidate();
				} catch (NoSuchFieldException e) {
					// A failure on one child is logged as a warning, and the loop moves on.
					Log.w("BA", e);
				} catch (IllegalAccessException e) {
					Log.w("BA", e);
				} catch (IllegalArgumentException e) {
					Log.w("BA", e);
				}
			}
		}
	}
}
