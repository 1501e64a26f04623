/*
 * DatePicker subclass that restyles its built-in month, day and year wheels from layout
 * attributes: text colour, text size and whether the year wheel shows. It finds the wheels through
 * id fields read by reflection from the platform's internal id class. It sets the colour and size
 * on each wheel's paint and edit text, and replaces each wheel's selection divider drawable
 * through a private NumberPicker field. Any reflection failure is logged, and the picker keeps its
 * default look.
 */
package com.peltafen.widget.datepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;

import unnamed.Dimens;
import unnamed.DrawableResources;
import unnamed.StyleableResources;

public class CustomDatePicker extends DatePicker {
	private static final String TAG = "CustomDatePicker";

	@SuppressLint("Recycle")
	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a;
		try {
			// Internal id fields are looked up by name; if the class or a field is absent, the
			// catch blocks log it and styling is skipped.
			final String androidInternalRId = "com.android.internal.R$id";
			Class<?> idClass = Class.forName(androidInternalRId);
			Field monthIdField = idClass.getField("month");
			Field dayIdField = idClass.getField("day");
			Field yearIdField = idClass.getField("year");

			a = context.obtainStyledAttributes(attrs, StyleableResources.CustomDatePicker);
			boolean showYear = a.getBoolean(StyleableResources.CustomDatePicker_showYear, false);
			// Defaults are black text, the app's body font size, and a hidden year wheel.
			int colorValue = a.getColor(StyleableResources.CustomDatePicker_picker_color, Color.BLACK);
			float defaultFontSize = context.getResources().getDimension(Dimens.font_body_one);// default font size
			float fontSize = a.getDimension(StyleableResources.CustomDatePicker_android_textSize, defaultFontSize);

			NumberPicker monthPicker = (NumberPicker) findViewById(monthIdField.getInt(null));
			styleNumberPicker(monthPicker, colorValue, fontSize);
			NumberPicker dayPicker = (NumberPicker) findViewById(dayIdField.getInt(null));
			styleNumberPicker(dayPicker, colorValue, fontSize);
			NumberPicker yearPicker = (NumberPicker) findViewById(yearIdField.getInt(null));
			styleNumberPicker(yearPicker, colorValue, fontSize);
			// A wheel not found by id is skipped rather than causing a failure.
			if (yearPicker != null) {
				if (showYear) {
					yearPicker.setVisibility(View.VISIBLE);
				} else {
					yearPicker.setVisibility(View.GONE);
				}
			}

			final String androidNumberPickerClassName = "android.widget.NumberPicker";
			// The same Field object is reused on all three wheels, since each one is a
			// NumberPicker instance.
			Field field = Class.forName(androidNumberPickerClassName).getDeclaredField("mSelectionDivider");
			field.setAccessible(true);

			if (monthPicker != null) {
				field.set(monthPicker, ContextCompat.getDrawable(context, DrawableResources.selection_divider));
			}
			if (dayPicker != null) {
				field.set(dayPicker, ContextCompat.getDrawable(context, DrawableResources.selection_divider));
			}
			if (yearPicker != null) {
				field.set(yearPicker, ContextCompat.getDrawable(context, DrawableResources.selection_divider));
			}

			a.recycle();
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "ClassNotFoundException in CustomDatePicker", e);
		} catch (NoSuchFieldException e) {
			Log.e(TAG, "NoSuchFieldException in CustomDatePicker", e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "IllegalAccessException in CustomDatePicker", e);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "IllegalArgumentException in CustomDatePicker", e);
		}
	}

	private void styleNumberPicker(NumberPicker picker, int colorValue,
								   float fontSize) {
		if (picker != null) {
			final int counts = picker.getChildCount();
			for (int i = 0; i < counts; i++) {
				View child = picker.getChildAt(i);
				if (child instanceof TextView) {
					try {
						// The private wheel paint and the child EditText get the same colour and
						// size, so the whole wheel looks uniform.
						Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
						selectorWheelPaintField.setAccessible(true);
						((Paint) selectorWheelPaintField.get(picker)).setColor(colorValue);
						((Paint) selectorWheelPaintField.get(picker)).setTextSize(fontSize);
						((EditText) child).setTextColor(colorValue);
						((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
						// Redraws so the changed paint takes effect.
						picker.invalidate();
					} catch (NoSuchFieldException e) {
						// A failure on one child is logged as a warning, and the loop goes on.
						Log.w(TAG, e);
					} catch (IllegalAccessException e) {
						Log.w(TAG, e);
					} catch (IllegalArgumentException e) {
						Log.w(TAG, e);
					}
				}
			}
		}
	}
}
