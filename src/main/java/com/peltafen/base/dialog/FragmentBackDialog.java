/*
 * Dialog that forwards the back key to the owning AbstractDialogFragment's onBackPressed instead
 * of cancelling by default.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.content.Context;

class FragmentBackDialog extends Dialog{
	final AbstractDialogFragment dialog;
	FragmentBackDialog(AbstractDialogFragment dialog,Context context, int theme){
		super(context,theme);
		this.dialog = dialog;
	}
	
	@Override
	public void onBackPressed() {
		dialog.onBackPressed();
	}
}
