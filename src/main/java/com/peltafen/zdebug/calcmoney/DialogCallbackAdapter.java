/*
 * Command listener bound to a fragment: every result, whatever it holds, just dismisses the
 * activity's dialog, and isReady reports whether the fragment is released.
 */
package com.peltafen.zdebug.calcmoney;

import unnamed.BaseCommand;
import unnamed.CommandListener;

import com.peltafen.base.dialog.Dialogs;

class DialogCallbackAdapter implements CommandListener {
    final CalcGpsFragment fragment;

    DialogCallbackAdapter(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.CommandListener
    public boolean isReady() {
        return fragment.isReleased();
    }

    @Override // unnamed.CommandListener
	public void notifyResult(BaseCommand baseCommand) {
		Dialogs.dismiss(fragment.mainActivity);
	}
}
