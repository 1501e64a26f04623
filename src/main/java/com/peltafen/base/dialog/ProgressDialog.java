/*
 * Waiting dialog that shows a message and a cancel button from the custom progress bar layout. The
 * message and the optional cancel text are stored as Objects and applied in populateContent. For
 * that reason setCancelText only takes effect if it is called before the first show().
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.ViewIdConstants;

public class ProgressDialog extends BaseDialog implements OnClickListener {
    protected ExtendedTextView messageView;
    private Object message;
    private ExtendedTextView cancelButton;
    /**
     * Hides BaseDialog's cancelable field: this one only decides whether the cancel button
     * dismisses, while the inherited flag, false by default, still sets Dialog.setCancelable.
     */
    private boolean cancelable = true;
    private Object cancelText;
    private OnClickListener cancelListener;

    public <T> ProgressDialog(BaseActivity activity, T message) {
        super(activity, LayoutIds.custom_progressbar_dialog);
        this.message = message;
    }

    public <T> ProgressDialog(BaseActivity activity, T message, OnClickListener cancelListener) {
        super(activity, LayoutIds.custom_progressbar_dialog);
        this.message = message;
        this.cancelListener = cancelListener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        messageView = (ExtendedTextView) dialog.findViewById(ViewIdConstants.waiting_reason);
        messageView.setTextValue(message);
        // Logs the resolved message text each time the Dialog is built.
        ErrorLogger.log("SimpleDialog: " + messageView.getText().toString());
        cancelButton = (ExtendedTextView) dialog.findViewById(ViewIdConstants.btn_cancel);
        cancelButton.setOnClickListener(this);
        if (cancelText != null) {
            cancelButton.setTextValue(cancelText);
        }
    }

    public <T> void setCancelText(T cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    public void onClick(View v) {
        // After setAutoDismiss(false) the dialog stays open when cancel is clicked, but
        // cancelListener is still called.
        if (cancelable) {
            dismiss();
        }

        if (cancelListener != null) cancelListener.onClick(v);
    }

    public void setCancelListener(OnClickListener listener) {
        cancelListener = listener;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        cancelable = autoDismiss;
    }
}
