/*
 * Two-button confirmation dialog whose text, cancelable flag, button labels and click callbacks
 * come from an AlertDialogBuilder held in params. populateContent fills the dialog_two_button
 * layout from params and gives each button a listener. That listener dismisses the dialog and then
 * runs the matching builder callback.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.ViewIdConstants;

public class DuplicateButtonDialog extends BaseDialog {
    AlertDialogBuilder params;

    private DuplicateButtonDialog() {
        super(LayoutIds.dialog_two_button);
    }

    DuplicateButtonDialog(AlertDialogBuilder params) {
        super(LayoutIds.dialog_two_button);
        this.params = params;
    }

    private DuplicateButtonDialog(BaseActivity activity, AlertDialogBuilder params) {
        super(activity, LayoutIds.dialog_two_button);
        this.params = params;
    }

    @Override
    public void populateContent(Dialog dialog) {
        // params must be set before content is populated, since every step here reads it.
        dialog.setCancelable(this.params.cancelable);
        ExtendedTextView contentView = (ExtendedTextView) dialog.findViewById(ViewIdConstants.dialog_two_btn_content);
        contentView.setTextValue(this.params.message);
        ErrorLogger.log("DuplicateButtonDialog: " + contentView.getText().toString());
        ExtendedTextView negativeBtn = (ExtendedTextView) dialog.findViewById(ViewIdConstants.negative_btn);
        // The listener keeps the button so it can log the label the button shows at click time.
        negativeBtn.setOnClickListener(DuplicateNegativeListener.create(this, negativeBtn));
        // Without negativeText the button keeps the label from the layout.
        if (this.params.negativeText != null) {
            negativeBtn.setTextValue(this.params.negativeText);
        }

        ExtendedTextView positiveBtn = (ExtendedTextView) dialog.findViewById(ViewIdConstants.positive_btn);
        positiveBtn.setOnClickListener(DuplicatePositiveListener.create(this, positiveBtn));
        if (this.params.positiveText != null) {
            positiveBtn.setTextValue(this.params.positiveText);
        }
    }
}
