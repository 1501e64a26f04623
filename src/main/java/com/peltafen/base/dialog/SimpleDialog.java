/*
 * One-button message dialog whose message, button label, cancelable flag and click callback live
 * in a SimpleDialogBuilder held in params. The public constructors build that builder from their
 * arguments. populateContent fills the dialog_one_button layout from params and logs the message.
 * onClick runs the builder's listener, and only when none is set does it dismiss the dialog.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.ViewIdConstants;

public class SimpleDialog extends BaseDialog {
    protected SimpleDialogBuilder params;

    public SimpleDialog(Object message) {
        this(new SimpleDialogBuilder().setMessage(message));
    }

    public SimpleDialog(BaseActivity baseActivity, Object message) {
        this(baseActivity, new SimpleDialogBuilder().setMessage(message));
    }

    public SimpleDialog(BaseActivity baseActivity, Object message, View.OnClickListener listener) {
        this(baseActivity, new SimpleDialogBuilder().setMessage(message).setOnClickListener(listener));
    }

    SimpleDialog(@NonNull SimpleDialogBuilder params) {
        // Passes a null activity to BaseDialog.
        this(null, params);
    }

    private SimpleDialog(BaseActivity activity, @NonNull SimpleDialogBuilder params) {
        // The cancelable flag is read once here, so changing it on params later has no effect on
        // this dialog.
        super(activity, LayoutIds.dialog_one_button, params.cancelable);
        this.params = params;
    }

    public static void show(BaseActivity baseActivity, Object message) {
        // Builds a new builder and lets it show the dialog on the given activity.
        new SimpleDialogBuilder().setMessage(message).show(baseActivity);
    }

    @Override
    public void populateContent(Dialog dialog) {
        ExtendedTextView messageView = (ExtendedTextView) dialog.findViewById(ViewIdConstants.alert_textview);
        messageView.setTextValue(this.params.message);
        ErrorLogger.log("SimpleDialog: " + messageView.getText().toString());
        ExtendedTextView okButton = (ExtendedTextView) dialog.findViewById(ViewIdConstants.ok_btn);
        okButton.setOnClickListener(SimpleDialogCloseClickListener.create(this));
        // A null buttonText keeps the label from the layout.
        if (this.params.buttonText != null) {
            okButton.setTextValue(this.params.buttonText);
        }
    }

    /**
     * Only updates params; the message view reads params only in populateContent, so an already
     * filled view keeps its old text.
     */
    public <T> void setMessage(T str) {
        this.params.setMessage(str);
    }

    public void setOkListener(View.OnClickListener listener) {
        this.params.setOnClickListener(listener);
    }

    /**
     * The button's click: a set listener decides what happens (it may keep the dialog open);
     * without one the dialog closes.
     */
    public void onClick(View v) {
        // The listener replaces dismissal rather than running before it.
        if (this.params.clickListener != null) {
            this.params.clickListener.onClick(v);
        } else {
            dismiss();
        }
    }
}
