package com.peltafen.base.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher base whose before and after callbacks are empty, so subclasses implement only
 * onTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
