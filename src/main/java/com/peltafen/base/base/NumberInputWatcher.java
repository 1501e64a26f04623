package com.peltafen.base.base;

import android.widget.EditText;

/**
 * Concrete form of ThousandSeparatorWatcher that supplies the abstract onTextChanged as a no-op.
 */
public class NumberInputWatcher extends ThousandSeparatorWatcher {

    public NumberInputWatcher(EditText editText) {
        super(editText);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
