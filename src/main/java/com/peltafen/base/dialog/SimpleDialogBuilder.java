package com.peltafen.base.dialog;

import android.view.View;

import com.peltafen.base.base.BaseActivity;

/**
 * Settings of a one-button SimpleDialog: message, button text, button listener and whether back
 * cancels it. Message and text are a String or a string resource id.
 */
public class SimpleDialogBuilder {
    Object message;
    Object buttonText;
    boolean cancelable;
    View.OnClickListener clickListener;

    public SimpleDialogBuilder setMessage(Object message) {
        this.message = message;
        return this;
    }

    /**
     * Without it the button keeps the layout's label.
     */
    public SimpleDialogBuilder setButtonText(Object buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    /**
     * Without a listener the button just closes the dialog.
     */
    public SimpleDialogBuilder setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public SimpleDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SimpleDialog build(BaseActivity activity) {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setActivity(activity);
        return dialog;
    }

    /**
     * Returns the id to close the dialog with BaseActivity.dismissDialogById.
     */
    public int show(BaseActivity activity) {
        return activity.showDialog(build(activity));
    }
}
