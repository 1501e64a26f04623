/*
 * Click handler that recalculates the fragment's fare estimate on each click, whichever view was
 * clicked; instances are built only through create.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
    private final CalcGpsFragment fragment;

    private FragmentClickListener(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CalcGpsFragment fragment) {
        return new FragmentClickListener(fragment);
    }

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		fragment.calculateEstimate();
	}
}
