/*
 * One-button dialog asking the user to update, whose button opens the app's store page through
 * UiUtils using the activity's package name. The click does not dismiss the dialog. Since
 * BaseDialog is not cancelable by default, the dialog stays open until it is dismissed in code.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class UpdateAppDialog extends BaseDialog implements OnClickListener {

    public UpdateAppDialog(BaseActivity activity) {
        super(activity, LayoutIds.dialog_one_button);
    }

    @Override
    public void populateContent(Dialog dialog) {
        ExtendedTextView messageView = (ExtendedTextView) dialog.findViewById(ViewIdConstants.alert_textview);
        messageView.setText(StringResourceIds.update_software);
        ExtendedTextView okButton = (ExtendedTextView) dialog.findViewById(ViewIdConstants.ok_btn);
        okButton.setText(StringResourceIds.btn_retry);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UiUtils.openMarketApp(activity, activity.getPackageName());
    }

}
