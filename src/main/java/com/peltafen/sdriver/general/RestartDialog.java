/*
 * Shows a one-button dialog that, by default, says the app needs a restart. Pressing OK dismisses
 * the dialog and then runs the OK listener, which by default calls restartApp on the dialog's
 * activity. setContent, if called before the dialog shows, replaces the button text.
 */
package com.peltafen.sdriver.general;

import android.app.Dialog;
import android.view.View;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ExtendedTextView;

import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class RestartDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Held as Object so setTextValue can take either a resource id or other text.
     */
    private Object message = StringResourceIds.setting_require_restart_app;
    protected ExtendedTextView alertText;
    private ExtendedTextView okButton;
    private View.OnClickListener okClickListener;
    private Object content;

    public RestartDialog() {
        super(LayoutIds.dialog_one_button);
        this.okClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().restartApp();
            }
        };
    }

    @Override
    public void populateContent(Dialog dialog) {

        alertText = (ExtendedTextView) dialog.findViewById(ViewIdConstants.alert_textview);
        alertText.setTextValue(message);

        // The logged text is the message just set.
        ErrorLogger.log("SimpleDialog: " + alertText.getText().toString());

        okButton = (ExtendedTextView) dialog.findViewById(ViewIdConstants.ok_btn);
        okButton.setOnClickListener(this);

        // With no content set, the button keeps the text from the layout.
        if (this.content != null) {
            okButton.setTextValue(content);
        }
    }

    public <T> void setContent(T content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the listener runs with the dialog already closing.
        this.dismiss();
        if (okClickListener != null) {
            okClickListener.onClick(view);
        }
    }

    /**
     * Passing null leaves OK doing nothing but dismissing.
     */
    public void setOnOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }
}
