/*
 * Routes the dialog's back button to the same guarded close as the system back key.
 */
package com.peltafen.module.advert.sync;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final AdvertisementDialogFragment fragment;

	BackClickListener(AdvertisementDialogFragment id) { this.fragment = id; }

	@Override
	public void onClick(View v) {
		fragment.onBackPressed();
	}
}
