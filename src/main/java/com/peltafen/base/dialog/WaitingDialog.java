/*
 * Waiting dialog with a reason text and an optional OK button row. The constructors store the
 * reason and the row's visibility, defaulting to dialog_waiting_title and a hidden row.
 * populateContent applies both to the dialog_waiting_request layout and wires the OK button to
 * WaitingDialogClickListener. That listener dismisses the dialog and then calls okListener.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.view.View;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public final class WaitingDialog extends BaseDialog {
    private Object message;
    private ExtendedTextView reasonView, okButton;
    /**
     * Kept so populateContent can apply a value set before the views exist.
     */
    private boolean buttonsVisible = false;
    private View buttonLayout;

    /**
     * Package-private so WaitingDialogClickListener can read it when OK is clicked.
     */
    View.OnClickListener okListener;

    public <T> WaitingDialog(BaseActivity activity, T str, boolean buttonsVisible) {
        super(activity, LayoutIds.dialog_waiting_request);
        this.message = str;
        this.buttonsVisible = buttonsVisible;
    }

    public <T> WaitingDialog(BaseActivity activity, T str) {
        this(activity, str, false);
    }

    public <T> WaitingDialog(BaseActivity activity) {
        // Uses the waiting-title resource as the default reason.
        this(activity, StringResourceIds.dialog_waiting_title, false);
    }

    public <T> WaitingDialog(BaseActivity activity, boolean buttonsVisible) {
        this(activity, StringResourceIds.dialog_waiting_title, buttonsVisible);
    }

    @Override
    public final void populateContent(Dialog dialog) {
        reasonView = (ExtendedTextView) dialog.findViewById(ViewIdConstants.waiting_reason);
        reasonView.setTextValue(message);

        okButton = (ExtendedTextView) dialog.findViewById(ViewIdConstants.DialogRequestLayout_ok_btn);
        okButton.setOnClickListener(new WaitingDialogClickListener(this));

        buttonLayout = dialog.findViewById(ViewIdConstants.DialogRequestLayout_button_layout);
        // GONE also frees the row's space in the layout, unlike INVISIBLE.
        buttonLayout.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only valid after populateContent, since reasonView is assigned there and is null before.
     */
    public final <T> void setMessage(T str) {
        reasonView.setTextValue(str);
    }

    public final void setButtonsVisible(boolean buttonsVisible) {
        this.buttonsVisible = buttonsVisible;
        // The layout only exists once the dialog content has been populated
        if (buttonLayout != null) {
            buttonLayout.setVisibility(this.buttonsVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only stored; it is read when OK is clicked, so setting it later still takes effect.
     */
    public final void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }
}
