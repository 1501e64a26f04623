/*
 * Routes a click to CreateTripFragment.onToAddressClick with the fragment held since construction;
 * create is the only public way to get an instance.
 */
package com.peltafen.zdebug;

import android.view.View;

final class CreateTripSecondClickListener implements View.OnClickListener {
  private final CreateTripFragment fragment;

  private CreateTripSecondClickListener(CreateTripFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CreateTripFragment fragment) {
    return new CreateTripSecondClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    CreateTripFragment.onToAddressClick(this.fragment, view);
  }
}
