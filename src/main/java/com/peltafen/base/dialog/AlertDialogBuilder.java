package com.peltafen.base.dialog;

import android.view.View;

import com.peltafen.base.base.BaseActivity;

/**
 * Settings of a two-button DuplicateButtonDialog. Message and texts are a String or a string
 * resource id; each button closes the dialog, then calls its listener if one is set.
 */
public class AlertDialogBuilder {
    Object message;
    Object positiveText;
    Object negativeText;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    boolean cancelable;

    public AlertDialogBuilder setMessage(Object message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setPositiveText(Object positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public AlertDialogBuilder setNegativeText(Object negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public AlertDialogBuilder setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DuplicateButtonDialog build(BaseActivity activity) {
        DuplicateButtonDialog dialog = new DuplicateButtonDialog(this);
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
