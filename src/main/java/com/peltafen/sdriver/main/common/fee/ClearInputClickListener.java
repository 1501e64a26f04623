/*
 * Handler for the clear image beside the amount field. It empties the field's text, and
 * FeeTextWatcher then hides that same image because the text is empty.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

import com.peltafen.widget.ImageEditTextLayout;

final class ClearInputClickListener implements View.OnClickListener {

    public static View.OnClickListener create(ImageEditTextLayout layout) {
        return new ClearInputClickListener(layout);
    }

    private final ImageEditTextLayout layout;

    private ClearInputClickListener(ImageEditTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.getEditText().setText("");
    }

}
