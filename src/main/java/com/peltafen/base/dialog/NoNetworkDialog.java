/*
 * One-button dialog telling the user there is no network, whose button checks connectivity again
 * through the host BaseActivity. If the network is still unavailable, the click asks the activity
 * to show this dialog and opens the data roaming settings through UiUtils. Otherwise it dismisses
 * all base dialogs through the activity and then calls okListener.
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

public class NoNetworkDialog extends BaseDialog implements OnClickListener {
    protected ExtendedTextView messageView;
    private OnClickListener okListener;
    private ExtendedTextView okButton;

    public <T> NoNetworkDialog(BaseActivity activity, OnClickListener listener) {
        super(activity, LayoutIds.dialog_one_button);
        this.okListener = listener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        messageView = (ExtendedTextView) dialog.findViewById(ViewIdConstants.alert_textview);
        messageView.setTextValue(StringResourceIds.confirm_not_network);
        okButton = (ExtendedTextView) dialog.findViewById(ViewIdConstants.ok_btn);
        okButton.setOnClickListener(this);
    }

    /**
     * Returns true when the activity reports an available network; otherwise it asks the activity
     * to show this dialog as a side effect and returns false.
     */
    public boolean isActivityReady() {
        if (activity.isNetworkAvailable()) {
            return true;
        }

        activity.showDialog(this);
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!isActivityReady()) {
            UiUtils.openDataRoamingSettingsGeneric(activity);
            return;
        }

        activity.dismissAllBaseDialogs();
        if (okListener != null) okListener.onClick(v);
    }

}
