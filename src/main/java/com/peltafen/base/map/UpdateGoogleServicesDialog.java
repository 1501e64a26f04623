package com.peltafen.base.map;

import android.app.Dialog;
import android.view.View;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ExtendedTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.UiUtils;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class UpdateGoogleServicesDialog extends BaseDialog {
	public UpdateGoogleServicesDialog(BaseActivity activity) {
		// Inflates the update prompt layout; the button handler below opens the store page for the
		// Google Play services package.
		super(activity, LayoutIds.loadscreen_update_google_sevices);
	}

	@Override
	public void populateContent(Dialog dialog) {
		ExtendedTextView updateServicesButton = (ExtendedTextView) dialog
				.findViewById(ViewIdConstants.update_gg_sevices_btn);
		// The listener holds this dialog, so a tap calls back into onUpdateButtonClick.
		updateServicesButton.setOnClickListener(UpdateServicesClickListener
				.create(this));
	}

	// Mở trang Google Play services trên chợ ứng dụng rồi đóng dialog
	void onUpdateButtonClick(View view) {
		UiUtils.openMarketApp(activity, activity.getString(StringResourceIds.PACKAGE_GOOGLE_SERVICE));
		dismiss();
	}

	/**
	 * Kiểm tra Google Play services có dùng được hay không
	 * 
	 * @return false nếu Google Play services cần được cập nhật, còn lại true
	 */
	public boolean isGoogleServicesAvailable() {
		// Starts true, so any result other than SERVICE_VERSION_UPDATE_REQUIRED, including other
		// failures, still reports available.
		boolean isOk = true;
		GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
		int result = gApi.isGooglePlayServicesAvailable(activity);

		if (result != ConnectionResult.SUCCESS) {
			// Nếu không khả dụng
			ErrorLogger.log("isCheckGoogleService = " + result);
			// Only this code makes the method return false; other non-success codes are just
			// logged.
			if (result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
				// Nếu cần update google service
				isOk = false;
			}
		}
		return isOk;
	}
}
