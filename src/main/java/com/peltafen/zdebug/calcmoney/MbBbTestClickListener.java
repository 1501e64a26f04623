/*
 * Click handler that shows the activity's dialog and loads the named asset log in a background
 * GpsTestLoadTask in MB_BB mode; the task dismisses the dialog when it finishes.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

import com.peltafen.base.dialog.Dialogs;

class MbBbTestClickListener implements View.OnClickListener {
    final CalcLocationFragment fragment;

    MbBbTestClickListener(CalcLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
	public void onClick(View view) {
		Dialogs.show(fragment.mainActivity);
		new GpsTestLoadTask(fragment, GpsTestMode.MB_BB).execute("Test_GPS_MB_64K_4540m_merge.txt");
	}
}
