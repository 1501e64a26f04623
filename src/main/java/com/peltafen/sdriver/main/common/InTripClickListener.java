/*
 * View click listener that forwards every click to the wrapped InTripFragment's onClick. Instances
 * come only from the static create factory, because the constructor is private.
 */
package com.peltafen.sdriver.main.common;

import android.view.View;

final class InTripClickListener implements View.OnClickListener {

	private final InTripFragment fragment;

	private InTripClickListener(InTripFragment fragment) {
		this.fragment = fragment;
	}
	
	public static View.OnClickListener create(InTripFragment fragment) {
		return new InTripClickListener(fragment);
	}
	

	@Override
	public final void onClick(View v) {
		fragment.onClick(v);
	}

}
