/*
 * Click handler that shows the activity's dialog and loads the named asset log in a background
 * GpsTestLoadTask in GPS_BB mode; the task dismisses the dialog when it finishes.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

import com.peltafen.base.dialog.Dialogs;

class GpsBbTestClickListener implements View.OnClickListener {
    final CalcLocationFragment fragment;

    GpsBbTestClickListener(CalcLocationFragment fragment) {
        this.fragment = fragment;
    }

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		Dialogs.show(fragment.mainActivity);
		new GpsTestLoadTask(fragment, GpsTestMode.GPS_BB).execute("Test_GPS_MB_64K_4540m.txt");
	}
}
