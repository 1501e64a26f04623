/*
 * Passes a click on to CreateTripFragment.onFromAddressClick, together with the fragment it was
 * created for. Instances come only from create, since the constructor is private.
 */
package com.peltafen.zdebug;

import android.view.View;

final class CreateTripFirstClickListener implements View.OnClickListener {
  private final CreateTripFragment fragment;

  private CreateTripFirstClickListener(CreateTripFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CreateTripFragment fragment) {
    return new CreateTripFirstClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    CreateTripFragment.onFromAddressClick(this.fragment, view);
  }
}
