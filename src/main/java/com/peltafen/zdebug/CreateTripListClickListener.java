/*
 * Captures a fragment and a list at creation and hands both, with the clicked view, to
 * CreateTripFragment.onAddressDisplayClick. The list is stored by reference, so the handler sees
 * whatever that list holds at click time.
 */
package com.peltafen.zdebug;

import android.view.View;

import java.util.ArrayList;

final class CreateTripListClickListener implements View.OnClickListener {
  private final CreateTripFragment fragment;
  private final ArrayList list;

  private CreateTripListClickListener(CreateTripFragment fragment, ArrayList list) {
    super();
    this.fragment = fragment;
    this.list = list;
  }

  public static View.OnClickListener create(CreateTripFragment fragment, ArrayList list) {
    return new CreateTripListClickListener(fragment, list);
  }

  @Override
  public final void onClick(View view) {
    CreateTripFragment.onAddressDisplayClick(this.fragment, this.list, view);
  }
}
