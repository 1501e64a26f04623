package com.peltafen.base.base;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

import unnamed.CollectionUtils;

/**
 * Reformats an EditText's number with grouping separators after each edit and keeps the cursor in
 * place. The class stays abstract because onTextChanged is left to subclasses.
 */
public abstract class ThousandSeparatorWatcher implements TextWatcher {

	private DecimalFormat formatter = CollectionUtils.createNumberFormat();
	private EditText editText;

	public ThousandSeparatorWatcher(@NonNull EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The watcher removes itself before setText so its own change does not retrigger it, then
		// re-adds itself at the end.
		editText.removeTextChangedListener(this);
		try {
			int inilen = editText.getText().length();
			// Separators are stripped before parsing so the number is read from digits alone.
			String v = s.toString().replace(String.valueOf(formatter.getDecimalFormatSymbols().getGroupingSeparator()), "");
			Number n = formatter.parse(v);
			int cp = editText.getSelectionStart();

			editText.setText(formatter.format(n));

			int endLen = editText.getText().length();
			// The cursor shifts by the length change. If the format groups by thousands with a
			// comma, typing 5 after "1,234" gives "1,2345" (length 6, cursor 6), which becomes
			// "12,345" (length 6), so the cursor stays at 6.
			int sel = (cp + (endLen - inilen));
			if (sel > 0 && sel <= editText.getText().length()) {
				editText.setSelection(sel);
			} else {
				// An out-of-range position falls back to just before the last character.
				editText.setSelection(editText.getText().length() - 1);
			}
		} catch (NumberFormatException nfe) {
		} catch (ParseException e) {
		}
		editText.addTextChangedListener(this);
	}

	/**
	 * Returns the field's text with every grouping separator removed.
	 */
	public String getNumericText() {
		return editText.getText().toString().replace(String.valueOf(
				formatter.getDecimalFormatSymbols().getGroupingSeparator()), "");
	}
}
