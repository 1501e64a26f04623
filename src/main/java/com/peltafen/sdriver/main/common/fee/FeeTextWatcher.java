/*
 * Text watcher on the fee amount field. It extends ThousandSeparatorWatcher, which is built on the
 * field, and also toggles the clear image beside the field.
 */
package com.peltafen.sdriver.main.common.fee;

import android.text.TextUtils;
import android.widget.EditText;

import com.peltafen.base.base.ThousandSeparatorWatcher;
import com.peltafen.widget.ImageEditTextLayout;

class FeeTextWatcher extends ThousandSeparatorWatcher {

    final FeeInputDialog owner;
    final ImageEditTextLayout layout;

    FeeTextWatcher(FeeInputDialog owner, EditText inputText, ImageEditTextLayout layout) {
        super(inputText);
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)){
            layout.showValueImage();
        }else{
            layout.hideValueImage();
        }
    }
}
