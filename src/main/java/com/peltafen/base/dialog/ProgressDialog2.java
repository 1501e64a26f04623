/*
 * Download progress dialog with a circular bar, a numeric label and a cancel button.
 * populateContent finds the views and resets progress to zero. Callers then push percentages
 * through setProgress. The cancel button dismisses the dialog and reports the cancellation to the
 * optional cancel listener.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.HoloCircularProgressBar;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ProgressDialog2 extends BaseDialog implements View.OnClickListener {
    private HoloCircularProgressBar progressBar;
    /**
     * Set through setCancelListener; null means cancelling only dismisses.
     */
    private DialogInterface.OnCancelListener cancelListener;

    private ExtendedTextView progressValue;

    public ProgressDialog2(BaseActivity base) {
        super(base, LayoutIds.progress_layout);

    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void populateContent(Dialog dialog) {

        progressBar = (HoloCircularProgressBar) dialog
                .findViewById(ViewIdConstants.progress);
        progressValue = (ExtendedTextView) dialog
                .findViewById(ViewIdConstants.progress_value);
        dialog.findViewById(ViewIdConstants.cancel_download)
                .setOnClickListener(this);

        // Resets both views, so a reused dialog starts at 0.
        setProgress(0);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        // Passes the dialog field inherited from BaseDialog, not the clicked view.
        if (cancelListener != null)
            cancelListener.onCancel(dialog);

    }

    // progress is a percentage; the bar takes a fraction
    public void setProgress(float progress) {
        // Needs populateContent to have run first, or both view fields are still null. For
        // example, 45 gives the bar 0.45 and the label "45.0", because String.valueOf on a float
        // keeps one decimal.
        progressBar.setProgress(progress / 100);
        progressValue.setTextValue(String.valueOf(progress));
    }
}
